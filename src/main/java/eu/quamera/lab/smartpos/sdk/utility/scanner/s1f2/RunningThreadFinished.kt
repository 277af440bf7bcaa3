package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

/**
 * Printed by `shutdown` when the running thread has finished.
 */
internal object RunningThreadFinished : () -> String {
    /**
     * The trailing two dots are part of the printed text.
     */
    override fun invoke(): String = "Running thread is finished, exiting.."
}
