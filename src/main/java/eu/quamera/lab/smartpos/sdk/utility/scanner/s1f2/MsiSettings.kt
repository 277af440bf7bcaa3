package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

/**
 * MSI symbology settings.
 *
 * @property enable enabled
 * @property checkTransmit check transmit
 * @property minLength minimum length
 * @property maxLength maximum length
 */
data class MsiSettings(
    override val enable: Boolean? = null,
    val checkTransmit: Boolean? = null,
    override val minLength: Int = -1,
    override val maxLength: Int = -1
) : EnableAndLengthsSettings
