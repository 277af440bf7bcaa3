/*
 * Describes a barcode line with fixed text fields. Its line height is the barcode height plus
 * padding above and below.
 */
package eu.quamera.lab.smartpos.sdk.utility.printer

import android.graphics.Paint
import com.google.zxing.BarcodeFormat
import kotlin.math.abs

class Barcode(
        val content: String,
        val format: BarcodeFormat,
        width: Int,
        height: Int,
        padding: Int?
) : Line() {
    override val fontSize: Int = 0
    override val styling: Int = 0
    override val font: Printer.Font = Printer.Font.SANS_SERIF

    /**
     * Width is made positive and capped at 384, so -500 becomes 384.
     */
    val width = abs(width).coerceAtMost(384)
    // A height of -1 makes the barcode square
    val height = if (height == -1) this.width else abs(height)
    val padding = padding ?: 10

    /**
     * Height 100 with the default padding of 10 gives 120.
     */
    override val lineHeight: Int = this.height + this.padding*2

    override val wordWrap: Int = Paint.ANTI_ALIAS_FLAG
}
