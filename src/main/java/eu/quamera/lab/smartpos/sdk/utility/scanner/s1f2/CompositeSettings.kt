/*
 * Enable flag, an extra nullable upc flag and min and max lengths, read through
 * EnableAndLengthsSettings.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

data class CompositeSettings(
    override val enable: Boolean? = null,
    val upc: Boolean? = null,
    override val minLength: Int = -1,
    override val maxLength: Int = -1
) : EnableAndLengthsSettings
