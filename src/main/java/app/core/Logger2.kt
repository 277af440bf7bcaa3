package app.core

/** A log that takes a severity, a String.format message and its arguments. */
interface Logger2 {
    fun log(level: Int, message: String, args: Array<out Any?>)

    fun writeError(level: Int, error: Exception, message: String, args: Array<out Any?>)
}
