package eu.quamera.lab.smartpos.sdk.utility.printer

import CTOS.CtPrint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.MultiFormatWriter
import eu.quamera.lab.smartpos.sdk.utility.Log

/**
 * Collects pages of lines, lays them out as receipt text for 384 px paper (monospace, a character
 * 0.6 of the font size wide: 32 columns at size 20), and prints them on the terminal's printer.
 */
class PrinterUtility {
    private val lines = mutableListOf<Line>()
    private var printer: CtPrint? = null

    /**
     * Whether this device has the terminal's printer; without it only the receipt text is had.
     */
    val isReal: Boolean = runCatching { Class.forName("CTOS.CtPrint") }.isSuccess

    val status: Printer.Status get() = if (isReal) Printer.Status.READY else Printer.Status.NOT_AVAILABLE

    fun addPage(page: Page) {
        lines += page.lines
    }

    fun addPage(lines: List<Line>) {
        this.lines += lines
    }

    /**
     * The buffered pages as text, one row per list entry.
     */
    val receiptAsList: List<String> get() = lines.flatMap(::rows)

    val receipt: String get() = receiptAsList.joinToString("\n")

    fun clearBuffer() = lines.clear()

    /**
     * Prints the buffered pages as one printout, then empties the buffer if [clear] is set.
     */
    fun print(clear: Boolean, timeout: Long, context: Context) {
        if (!isReal) {
            Log.w(TAG) { "No printer on this device, nothing printed" }
            return
        }
        val device = printer ?: CtPrint().also { printer = it }
        var y = 0
        for (line in lines) {
            when (line) {
                is Barcode -> device.drawImage(barcode(line), (PAPER_WIDTH - line.width) / 2, y + line.padding)
                is Picture -> device.drawImage(line.picture, (PAPER_WIDTH - line.picture.width) / 2, y + line.padding)
                else -> rows(line).forEach { row ->
                    device.drawText(0, y, row, line.fontSize, 1, line.isBold, if (line.isItalic) ITALIC else 0f,
                        line.isUnderlined, false, if (line.font == Printer.Font.MONOSPACE) "monospace" else "sans-serif")
                    y += line.lineHeight
                }
            }
            if (line is Barcode || line is Picture) y += line.lineHeight
        }
        device.printPage()
        Log.d(TAG) { "Printed ${lines.size} lines (timeout $timeout ms)" }
        if (clear) clearBuffer()
    }

    /**
     * Releases the printer; the next print opens it again.
     */
    fun free(context: Context) {
        printer = null
    }

    private fun rows(line: Line): List<String> {
        val width = PAPER_WIDTH * 5 / ((line.fontSize.takeIf { it > 0 } ?: DEFAULT_FONT_SIZE) * 3)
        return when (line) {
            is Left -> fit(line.text, width, line)
            is Right -> fit(line.text, width, line).map { it.padStart(width) }
            is Centered -> fit(line.text, width, line).map { center(it, width) }
            is LeftRight -> leftRight(line, width)
            is HorizontalLine -> listOf((if (line.thickness == HorizontalLine.Thickness.THICK) "=" else "-").repeat(width))
            is Barcode -> listOf(center(line.content, width))
            is Empty -> listOf("")
            else -> emptyList()
        }
    }

    private fun center(text: String, width: Int) = " ".repeat(((width - text.length) / 2).coerceAtLeast(0)) + text

    /**
     * Wrap flags: 1 keeps the text on one row, 2 cuts it at the edge, 4 ends it with an ellipsis;
     * otherwise words wrap onto further rows, indented with flag 0x80.
     */
    private fun fit(text: String, width: Int, line: Line): List<String> = when {
        text.length <= width || line.wrapIgnore -> listOf(text)
        line.wrapCutOff -> listOf(text.take(width))
        line.wrapEllipsis -> listOf(text.take(width - 1) + "…")
        else -> wrap(text, width, if (line.wrapIndent) INDENT else "")
    }

    private fun wrap(text: String, width: Int, indent: String): List<String> {
        val rows = mutableListOf<String>()
        var rest = text
        var prefix = ""
        while (prefix.length + rest.length > width) {
            val room = (width - prefix.length).coerceAtLeast(1)
            var cut = rest.lastIndexOf(' ', room)
            if (cut <= 0) cut = room
            rows += prefix + rest.substring(0, cut).trimEnd()
            rest = rest.substring(cut).trimStart()
            prefix = indent
        }
        return rows + (prefix + rest)
    }

    /**
     * Both texts on one row when they fit. Else, with flag 8, side by side in two columns (the
     * left one as wide as its text with 0x10, else the right one), the shorter column at the
     * bottom, or at the top with 0x40; without flag 8 the right text follows on rows of its own.
     */
    private fun leftRight(line: LeftRight, width: Int): List<String> {
        val left = line.leftAligned
        val right = line.rightAligned
        if (left.length + right.length < width) return listOf(left + right.padStart(width - left.length))
        if (!line.wrapSplit) return fit(left, width, line) + fit(right, width, line).map { it.padStart(width) }
        val most = width - 1 - width / 3
        val leftWidth = if (line.wrapPrioritiseLeft) minOf(left.length, most) else width - 1 - minOf(right.length, most)
        val rightWidth = width - 1 - leftWidth
        val leftRows = fit(left, leftWidth, line)
        val rightRows = fit(right, rightWidth, line)
        val count = maxOf(leftRows.size, rightRows.size)
        val fill = { rows: List<String> ->
            val blank = List(count - rows.size) { "" }
            if (line.wrapTopGravity) rows + blank else blank + rows
        }
        return fill(leftRows).zip(fill(rightRows)) { leftRow, rightRow -> (leftRow.padEnd(leftWidth) + " " + rightRow.padStart(rightWidth)).trimEnd() }
    }

    private fun barcode(line: Barcode): Bitmap {
        val matrix = MultiFormatWriter().encode(line.content, line.format, line.width, line.height)
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
            bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
        }
        return bitmap
    }

    private companion object {
        const val TAG = "Nets.PrinterUtility"
        const val PAPER_WIDTH = 384
        const val DEFAULT_FONT_SIZE = 20
        const val INDENT = "  "
        const val ITALIC = 0.25f
    }
}
