/*
 * Nullable enable flag with min and max lengths that default to -1, read through
 * EnableAndLengthsSettings.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

data class Code93Settings(
    override val enable: Boolean? = null,
    override val minLength: Int = -1,
    override val maxLength: Int = -1
) : EnableAndLengthsSettings
