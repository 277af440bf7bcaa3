package app.client

import app.component.info.BundleUtils
import app.component.info.Bundle2

import io.renbeza.client.Output
import io.renbeza.client.OutputType

import java.util.Currency
import java.util.Date

/** `<nameSuffix>"name":value`, the value in quotes when quoted; "" for a null value when omitNull. */
fun fieldString(name: String, value: Any?, nameSuffix: String, quoted: Boolean, omitNull: Boolean): String = when {
    value == null -> if (omitNull) "" else "$nameSuffix\"$name\":null"
    quoted -> "$nameSuffix\"$name\":\"" + value.toString().replace("\\", "\\\\").replace("\"", "\\\"") + '"'
    else -> "$nameSuffix\"$name\":$value"
}

/**
 * Appends one JSON field; nameSuffix is written before it ("{" for the first field). Values other
 * than numbers and booleans are quoted unless told.
 */
fun StringBuilder.appendField(
    name: String,
    value: Any?,
    nameSuffix: String = ",",
    quoted: Boolean = value !is Number && value !is Boolean,
    omitNull: Boolean = true
): StringBuilder = append(fieldString(name, value, nameSuffix, quoted, omitNull))

/** Puts value under name; a date goes in as its time in ms, a currency as its code. */
fun Bundle2.putField(name: String, value: Any?): Bundle2 = apply {
    val v = when (value) {
        is Date -> value.time
        is Currency -> value.currencyCode
        else -> value
    }
    BundleUtils.converter.putValue(null, "", name, v, bundle)
}

/** The output of a type that output does not render itself. */
fun <T> outputFor(type: OutputType<T>, output: Output, substringMaxLength: Int?, pattern: String?): T =
    throw IllegalArgumentException("No $type output for $output")
