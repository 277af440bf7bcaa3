package eu.quamera.lab.smartpos.sdk.utility.printer

import kotlin.math.roundToInt

/**
 * Leave the right alignment parameters out to have the same as the left. A common line height will be chosen automatically.
 */
class LeftRight @JvmOverloads constructor(
    val leftAligned: String,
    val rightAligned: String,
    override val fontSize: Int,
    override val wordWrap: Int,
    override val styling: Int,
    override val font: Printer.Font = Printer.Font.SANS_SERIF,
    val rightFontSize: Int = fontSize,
    val rightStyling: Int = styling,
    val rightFont: Printer.Font = font,
    lineHeight: Int = fontSize
) : Line() {
    /**
     * Height is never below the larger font size plus a quarter of it, rounded; for fonts 20 and
     * 24 that is 30, so a requested 28 becomes 30.
     */
    override val lineHeight: Int =
        lineHeight.coerceAtLeast(fontSize.coerceAtLeast(rightFontSize).let { it + (it / 4f).roundToInt() })
}
