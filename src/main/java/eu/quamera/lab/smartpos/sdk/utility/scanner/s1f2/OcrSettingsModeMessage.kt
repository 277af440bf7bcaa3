/*
 * Supplies fixed log text describing that OCR mode, templates mode and user template are set.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

internal object OcrSettingsModeMessage : () -> String {
    override fun invoke(): String = "Set the OCR mode, templates mode and user template based on given settigns"
}
