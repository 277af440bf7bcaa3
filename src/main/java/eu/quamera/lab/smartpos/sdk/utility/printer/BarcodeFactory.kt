/*
 * Builds Barcode lines from text using mutable settings, so later lines pick up changed values.
 */
package eu.quamera.lab.smartpos.sdk.utility.printer

import com.google.zxing.BarcodeFormat

class BarcodeFactory @JvmOverloads constructor(
        var format: BarcodeFormat,
        var width: Int,
        var height: Int,
        var padding: Int? = null
) : LineFactory1 {
    override fun line(text: String): Barcode = Barcode(text, format, width, height, padding)
}
