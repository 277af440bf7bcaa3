package eu.quamera.lab.smartpos.sdk.utility.printer

/**
 * One line of a printout. [wordWrap] and [styling] hold the flags read in Printer.kt; sizes are
 * in pixels.
 */
abstract class Line {
    abstract val fontSize: Int
    abstract val styling: Int
    abstract val lineHeight: Int
    abstract val wordWrap: Int
    abstract val font: Printer.Font
}

/**
 * Makes lines without text, e.g. blank lines or separators.
 */
interface LineFactory0 {
    fun line(): Line

    operator fun invoke(): Line = line()
}

/**
 * Makes lines of one text.
 */
interface LineFactory1 {
    fun line(text: String): Line

    operator fun invoke(text: String): Line = line(text)
}

/**
 * Makes lines of a left and a right text.
 */
interface LineFactory2 {
    fun line(left: String, right: String): Line

    operator fun invoke(left: String, right: String): Line = line(left, right)
}

/**
 * A payload has no receipt (or cause) to print.
 */
class MissingReceiptException : Exception("The payload holds nothing to print")
