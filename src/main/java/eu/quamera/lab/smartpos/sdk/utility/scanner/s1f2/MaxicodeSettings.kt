/*
 * Stores a nullable enable flag with minimum and maximum lengths, each -1 by default.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

data class MaxicodeSettings(
    override val enable: Boolean? = null,
    override val minLength: Int = -1,
    override val maxLength: Int = -1
) : EnableAndLengthsSettings
