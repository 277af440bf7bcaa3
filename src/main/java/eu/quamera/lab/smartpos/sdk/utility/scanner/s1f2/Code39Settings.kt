/*
 * Carries the widest option set of these classes: four nullable flags beyond enable, plus min and
 * max lengths defaulting to -1.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

data class Code39Settings(
    override val enable: Boolean? = null,
    val check: Boolean? = null,
    val checkTransmit: Boolean? = null,
    val startStopTransmit: Boolean? = null,
    val fullAscii: Boolean? = null,
    override val minLength: Int = -1,
    override val maxLength: Int = -1
) : EnableAndLengthsSettings
