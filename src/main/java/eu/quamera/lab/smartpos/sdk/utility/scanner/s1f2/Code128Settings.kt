/*
 * Nullable enable flag and lengths defaulting to -1; copy() can change one field and keep the
 * rest.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

data class Code128Settings(
    override val enable: Boolean? = null,
    override val minLength: Int = -1,
    override val maxLength: Int = -1
) : EnableAndLengthsSettings
