/*
 * Turns each text into a Centered line with shared, changeable settings; an unset lineHeight
 * defaults to fontSize.
 */
package eu.quamera.lab.smartpos.sdk.utility.printer

class CenteredFactory @JvmOverloads constructor(
        var fontSize: Int,
        var wordWrap: Int,
        var styling: Int,
        var font: Printer.Font,
        var lineHeight: Int = fontSize
) : LineFactory1 {

    override fun line(text: String): Centered = Centered(text, fontSize, wordWrap, styling, font, lineHeight)

}
