/*
 * Describes a text line meant to be centred, with its own font settings.
 */
package eu.quamera.lab.smartpos.sdk.utility.printer

import kotlin.math.roundToInt

class Centered @JvmOverloads constructor(
        var text: String,
        override val fontSize: Int,
        override val wordWrap: Int,
        override val styling: Int,
        override val font: Printer.Font = Printer.Font.SANS_SERIF,
        lineHeight: Int = fontSize
) : Line() {

    /**
     * The requested height is raised to at least fontSize plus a quarter of it, rounded; fontSize
     * 20 gives a minimum of 25.
     */
    override val lineHeight = lineHeight.coerceAtLeast(fontSize + (fontSize/4f).roundToInt())

}
