package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

/**
 * RSS symbology settings.
 *
 * @property enable enabled
 * @property rsl RSS-L
 * @property rse RSS-E
 * @property minLength minimum length
 * @property maxLength maximum length
 */
data class RssSettings(
    override val enable: Boolean? = null,
    val rsl: Boolean? = null,
    val rse: Boolean? = null,
    override val minLength: Int = -1,
    override val maxLength: Int = -1
) : EnableAndLengthsSettings
