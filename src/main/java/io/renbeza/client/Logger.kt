package io.renbeza.client

/** Where the client and its samples write: a message with String.format arguments, and an error. */
interface Logger {
    operator fun invoke(error: Throwable?, message: String, vararg args: Any?)

    operator fun invoke(message: String, vararg args: Any?) = invoke(null, message, *args)
}
