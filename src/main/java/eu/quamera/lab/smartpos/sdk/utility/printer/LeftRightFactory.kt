/*
 * Builds LeftRight lines that share one set of font, wrap and styling settings for each column.
 * The settings are mutable properties, so each call to line uses whatever values they hold at that
 * moment.
 */
package eu.quamera.lab.smartpos.sdk.utility.printer

class LeftRightFactory @JvmOverloads constructor(
    var fontSize: Int,
    var wordWrap: Int,
    var styling: Int,
    var font: Printer.Font,
    var rightFontSize: Int,
    var rightWordWrap: Int,
    var rightStyling: Int,
    var rightFont: Printer.Font,
    var lineHeight: Int = fontSize.coerceAtLeast(rightFontSize)
) : LineFactory2 {

    /**
     * Uses the left column's settings for the right column as well.
     */
    @JvmOverloads
    constructor(fontSize: Int, wordWrap: Int, styling: Int, font: Printer.Font, lineHeight: Int = fontSize) : this(
        fontSize,
        wordWrap,
        styling,
        font,
        fontSize,
        wordWrap,
        styling,
        font,
        lineHeight
    )

    /**
     * LeftRight raises lineHeight to at least the larger font size plus a quarter, so a font size
     * of 20 gives a line height of 25.
     */
    override fun line(left: String, right: String): LeftRight = LeftRight(
        left,
        right,
        fontSize,
        wordWrap,
        styling,
        font,
        rightFontSize,
        rightStyling,
        rightFont,
        lineHeight
    )
}
