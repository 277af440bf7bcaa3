package app.client

/** The context of the client made last, for code that is handed none. */
object ClientHolder {
    @JvmField
    @Volatile
    var context: AppContext? = null
}
