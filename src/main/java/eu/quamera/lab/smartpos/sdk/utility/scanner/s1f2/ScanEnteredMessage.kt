/*
 * Supplies fixed log text for entering the scanner routine and setting threadRunning.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

internal object ScanEnteredMessage : () -> String {
    override fun invoke(): String = "Entered scanner routine, setting `threadRunning` to `true`"
}
