/*
 * Supplies fixed log text announcing symbology, OCR, decoding and scanning settings.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

internal object SymbologyMessage : () -> String {
    override fun invoke() = "Setting symbology, ocr, decoding and scanning settings"
}
