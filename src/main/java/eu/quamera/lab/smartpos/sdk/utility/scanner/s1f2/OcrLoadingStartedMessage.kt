/*
 * Supplies the fixed log text marking the start of OCR settings loading.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

internal object OcrLoadingStartedMessage : () -> String {
    override fun invoke(): String = "Starting OCR settings loading"
}
