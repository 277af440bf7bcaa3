package eu.quamera.lab.smartpos.sdk.utility.printer

import kotlin.math.roundToInt

class Left @JvmOverloads constructor
(
    val text: String,
    override val fontSize: Int,
    override val wordWrap: Int,
    override val styling: Int,
    override val font: Printer.Font = Printer.Font.SANS_SERIF,
    lineHeight: Int = fontSize
) : Line() {

    // Line height is at least fontSize plus a rounded quarter of it.
    override val lineHeight: Int = lineHeight.coerceAtLeast(
            fontSize + (fontSize / 4.0f).roundToInt()
    )

}
