/*
 * Codabar settings that add check, transmit, start/stop transmit and concatenate flags, each
 * defaulting to null, to the shared enable and length fields.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

data class CodabarSettings(
    override val enable: Boolean? = null,
    val check: Boolean? = null,
    val checkTransmit: Boolean? = null,
    val startStopTransmit: Boolean? = null,
    val concatenate: Boolean? = null,
    override val minLength: Int = -1,
    override val maxLength: Int = -1
) : EnableAndLengthsSettings
