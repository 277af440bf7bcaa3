/*
 * Supplies the fixed log text marking one pass of the working loop.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

internal object ScanWorkingLoopMessage : () -> String {
    override fun invoke(): String = "In working loop"
}
