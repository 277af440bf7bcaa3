/*
 * Holds a nullable enable flag plus minimum and maximum lengths, each defaulting to -1.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

data class Gs1128Settings(
    override val enable: Boolean? = null,
    override val minLength: Int = -1,
    override val maxLength: Int = -1
) : EnableAndLengthsSettings
