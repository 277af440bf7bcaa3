/*
 * Aztec settings, defaulting to a null enable flag and -1 for both length bounds.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

data class AztecSettings(
    override val enable: Boolean? = null,
    override val minLength: Int = -1,
    override val maxLength: Int = -1
) : EnableAndLengthsSettings
