package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

/**
 * Printed by `shutdown` when `false` is sent to the scan routine.
 */
internal object SendingFalseToScanRoutine : () -> String {
    /**
     * The backticks are literal characters and appear in the printed text.
     */
    override fun invoke(): String = "Sending `false` over the channel to the scan routine"
}
