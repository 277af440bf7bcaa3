package app.util.tasks.keys

/** A key with the type of its value. */
interface TypeKey<T> {
    val key: String?
    val type: Class<T>
}
