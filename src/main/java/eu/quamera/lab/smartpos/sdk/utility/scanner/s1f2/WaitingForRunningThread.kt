package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

/**
 * Printed by `shutdown` while waiting for the running thread to finish.
 */
internal object WaitingForRunningThread : () -> String {
    /**
     * Constant text; the string is produced only when this is invoked.
     */
    override fun invoke(): String = "Waiting for running thread to finish"
}
