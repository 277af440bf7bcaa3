package app.client.log

import app.core.Logger2
import app.log.impl.Leveler
import app.log.impl.LogSink
import app.sdk.common.log.Logger

import java.util.IllegalFormatException

/** The client's Android log; delegate writes under the client's tag. */
class AppLogger(@JvmField val delegate: TagLogger) : Logger {
    fun forTag(tag: String) = TagLogger(tag, delegate.sink, delegate.level)
}

/** Writes messages of the level's active severities to sink under tag. */
class TagLogger(private val tag: String, val sink: LogSink, val level: Leveler) : Logger2 {

    fun tag() = tag

    fun isEnabled(severity: Int) = level.isEnabled(severity, null)

    /** message formatted with args, or null when they do not fit. */
    fun format(message: String, args: Array<out Any?>): String? =
        try {
            String.format(message, *args)
        } catch (e: IllegalFormatException) {
            null
        }

    fun print(tag: String, severity: Int, message: String, args: Array<out Any?>) =
        sink.logTagged(severity, tag, message, null, args)

    fun write(severity: Int, message: String, vararg args: Any?) = log(severity, null, message, args)

    fun e(severity: Int, error: Throwable?, message: String, args: Array<out Any?>) = log(severity, error, message, args)

    fun log(severity: Int, error: Throwable?, message: String, args: Array<out Any?>) {
        if (isEnabled(severity)) sink.logTagged(severity, tag, format(message, args) ?: message, error as? Exception, null)
    }

    override fun log(level: Int, message: String, args: Array<out Any?>) = log(level, null, message, args)

    override fun writeError(level: Int, error: Exception, message: String, args: Array<out Any?>) = log(level, error, message, args)
}
