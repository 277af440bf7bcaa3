/*
 * Supplies the fixed log text reporting that OCR settings have been applied.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

internal object OcrSettingsFinishedMessage : () -> String {
    override fun invoke(): String = "Finished setting OCR settings"
}
