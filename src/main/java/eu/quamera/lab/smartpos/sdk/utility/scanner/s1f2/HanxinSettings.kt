/*
 * Carries a nullable enable flag and two lengths whose defaults are -1.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

data class HanxinSettings(
    override val enable: Boolean? = null,
    override val minLength: Int = -1,
    override val maxLength: Int = -1
) : EnableAndLengthsSettings
