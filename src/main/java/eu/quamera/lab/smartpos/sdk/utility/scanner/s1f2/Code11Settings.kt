/*
 * Length-bounded settings with an extra nullable check flag; every parameter has a default, so
 * callers set only what they need.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

data class Code11Settings(
    override val enable: Boolean? = null,
    val check: Boolean? = null,
    override val minLength: Int = -1,
    override val maxLength: Int = -1
) : EnableAndLengthsSettings
