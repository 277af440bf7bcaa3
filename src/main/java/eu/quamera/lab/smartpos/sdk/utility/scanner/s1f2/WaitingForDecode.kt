package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

/**
 * Printed by `shutdown` when waiting for decoding to finish.
 */
internal object WaitingForDecode : () -> String {
    /**
     * Constant text, built only when invoked, so a single object suffices.
     */
    override fun invoke(): String = "Waiting for decode to finish"
}
