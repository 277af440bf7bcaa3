package io.renbeza.client

import android.os.PersistableBundle

/** A form a value can be rendered in. */
class OutputType<T>(private val name: String) {
    override fun toString() = name
}

object OutputTypes {
    @JvmField val JSON = OutputType<String>("json")
    @JvmField val STRING = OutputType<String>("string")
    @JvmField val SHORT_STRING = OutputType<String>("short")
    @JvmField val BUNDLE = OutputType<PersistableBundle>("bundle")
}

/** A value that renders itself in each output type. */
interface Output {
    fun <T> toOutput(type: OutputType<T>, substringMaxLength: Int?, pattern: String?): T

    /** For the log: options names the output type; anything else gives toString. */
    fun toOutput(options: Any?, severity: Int, scope: String?): Any? =
        if (options is OutputType<*>) toOutput(options, null, null) else toString()

    /** True when the value never changes, so its outputs may be cached. */
    fun immutable(): Boolean
}
