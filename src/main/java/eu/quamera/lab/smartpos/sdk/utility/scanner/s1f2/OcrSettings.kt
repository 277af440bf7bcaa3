package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

/**
 * OCR settings.
 *
 * @property mode the [OcrMode] to use.
 * @property template the [OcrTemplate] to use as the template for OCR.
 * @property userTemplate the user template, if any.
 */
data class OcrSettings @JvmOverloads constructor(
    val mode: OcrMode,
    val template: OcrTemplate,
    val userTemplate: String? = null
) {
    /**
     * DEFAULT turns OCR off and pairs USER_TEMPLATE with a null userTemplate; Java reads it
     * statically.
     */
    companion object {
        /** Default values. */
        @JvmStatic
        val DEFAULT = OcrSettings(OcrMode.OFF, OcrTemplate.USER_TEMPLATE)
    }
}
