package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

/**
 * MicroPDF symbology settings.
 *
 * @property enable enabled
 * @property minLength minimum length
 * @property maxLength maximum length
 */
data class MicropdfSettings(
    override val enable: Boolean? = null,
    override val minLength: Int = -1,
    override val maxLength: Int = -1
) : EnableAndLengthsSettings
