/*
 * Holds enable, check and check-transmit flags, all nullable, plus two lengths defaulting to -1.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

data class Int25Settings(
    override val enable: Boolean? = null,
    val check: Boolean? = null,
    val checkTransmit: Boolean? = null,
    override val minLength: Int = -1,
    override val maxLength: Int = -1
) : EnableAndLengthsSettings
