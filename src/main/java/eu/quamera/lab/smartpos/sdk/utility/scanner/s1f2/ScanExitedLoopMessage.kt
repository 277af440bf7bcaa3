/*
 * Supplies fixed log text for leaving the working loop and clearing threadRunning.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

internal object ScanExitedLoopMessage : () -> String {
    override fun invoke(): String = "Exited working loop, marking `threadRunning` as false"
}
