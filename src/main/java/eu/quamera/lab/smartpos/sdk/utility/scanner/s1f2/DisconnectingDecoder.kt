package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

/**
 * Printed by `shutdown` when the decoder library is being disconnected.
 */
internal object DisconnectingDecoder : () -> String {
    /**
     * Constant text; the string is produced only when this is invoked.
     */
    override fun invoke(): String = "Disconnecting the decoder library"
}
