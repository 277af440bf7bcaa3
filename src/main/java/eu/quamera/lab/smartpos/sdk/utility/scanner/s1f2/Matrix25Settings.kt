/*
 * Carries an enable flag that defaults to null and two lengths that default to -1.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

data class Matrix25Settings(
    override val enable: Boolean? = null,
    override val minLength: Int = -1,
    override val maxLength: Int = -1
) : EnableAndLengthsSettings
