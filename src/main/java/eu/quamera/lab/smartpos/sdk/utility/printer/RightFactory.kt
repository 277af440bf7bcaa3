/*
 * Builds Right lines from mutable settings; each line call reads the current values, so a change
 * affects only later lines.
 */
package eu.quamera.lab.smartpos.sdk.utility.printer

class RightFactory @JvmOverloads constructor
(
    var fontSize: Int,
    var wordWrap: Int,
    var styling: Int,
    var font: Printer.Font,
    var lineHeight: Int = fontSize
) : LineFactory1 {
    override fun line(text: String): Right = Right(text, fontSize, wordWrap, styling, font, lineHeight)
}
