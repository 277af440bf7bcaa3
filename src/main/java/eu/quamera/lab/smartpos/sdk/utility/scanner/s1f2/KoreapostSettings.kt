/*
 * Keeps a nullable enable flag and minimum and maximum lengths, both -1 unless set.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

data class KoreapostSettings(
    override val enable: Boolean? = null,
    override val minLength: Int = -1,
    override val maxLength: Int = -1
) : EnableAndLengthsSettings
