/*
 * Describes a separator row for the printer: monospace text at size 20 in rows 25 px high, with
 * styling flag 1 when thick and 0 when thin.
 */
package eu.quamera.lab.smartpos.sdk.utility.printer

/**
 * A rule across the paper.
 */
class HorizontalLine(val thickness: Thickness) : Line() {

    enum class Thickness { THIN, THICK }

    override val font: Printer.Font = Printer.Font.MONOSPACE
    override val fontSize: Int = 20
    override val styling: Int = if (thickness == Thickness.THICK) 1 else 0
    override val lineHeight: Int = 25
    override val wordWrap: Int = 2
}
