/*
 * Wraps a bitmap as a printable line. Bitmaps wider than the printable width, after subtracting
 * the horizontal padding on both sides, are shrunk to fit. The line height reserves vertical
 * padding above and below the picture.
 */
package eu.quamera.lab.smartpos.sdk.utility.printer

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import eu.quamera.lab.smartpos.sdk.utility.Log
import kotlin.math.roundToInt

class Picture(picture: Bitmap, verticalPadding: Int?, horizontalPadding: Int?) : Line() {
    override var fontSize: Int = 0
        private set
    override var styling: Int = 0
        private set

    /**
     * Ensure that the picture is no wider than 384 pixels minus the horizontal padding
     */
    private val maxPictureWidth = 384 - (horizontalPadding ?: 0) * 2
    val picture: Bitmap

    /**
     * This block reads maxPictureWidth, which must be declared above it because Kotlin runs
     * initialisers in order. Scaling keeps the aspect ratio and never enlarges a bitmap. Example:
     * with a horizontal padding of 12 the limit is 360, so an 800x400 bitmap becomes 360x180.
     */
    init {
        if (picture.width > maxPictureWidth) {
            Log.i("Nets.Printer") { "Picture too wide for printing (${picture.width} px). Scaling down to $maxPictureWidth px and scaling height by ratio." }
            val ratio = picture.height.toFloat() / picture.width.toFloat()
            Log.i("Nets.Printer") {
                """Scaling the vertical pixels of the bitmap by $ratio"""
            }
            // Passing false disables filtering, so pixels are sampled without smoothing.
            this.picture = Bitmap.createScaledBitmap(
                picture,
                maxPictureWidth,
                (maxPictureWidth.toFloat() * ratio).roundToInt(),
                false
            )
        } else {
            this.picture = picture
        }
    }

    val padding: Int = verticalPadding ?: 10
    /**
     * Padding is counted on both sides, so a 180 px picture with the default padding takes 200 px.
     */
    override val lineHeight: Int = this.picture.height + padding * 2
    override val wordWrap: Int = 1
    override val font: Printer.Font = Printer.Font.SANS_SERIF

    /**
     * Decodes a drawable resource and passes it on with the same paddings.
     */
    constructor(resources: Resources, id: Int, verticalPadding: Int?, horizontalPadding: Int?) : this(
        BitmapFactory.decodeResource(resources, id),
        verticalPadding,
        horizontalPadding
    )
}
