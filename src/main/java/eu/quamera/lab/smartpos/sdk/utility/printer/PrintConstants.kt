/*
 * Fixed layout values for receipt printing on CtPrint, plus a printLine helper that places text by
 * line index.
 */
package eu.quamera.lab.smartpos.sdk.utility.printer

import CTOS.CtPrint

@Deprecated(message = "Replaced by Printer.kt")
object PrintConstants {
    const val FONT = "monospace"
    const val LETTER_WIDTH = 12
    const val LINE_HEIGHT = 20
    const val X_START = 0
    const val X_END = 360
    const val ME_NO_START = 156
    /**
     * The currency column shares its start x with ME_NO_START.
     */
    const val CURRENCY_START = ME_NO_START

    fun CtPrint.printLine(x: Int, line: Int, text: String, bold: Boolean = false) {
        drawText(x, line * LINE_HEIGHT, text, LINE_HEIGHT, 1, bold, 0f, false, false, FONT)
    }
}
