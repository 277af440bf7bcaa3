/*
 * Supplies fixed log text for continuous mode re-offering true after a nothing-to-decode
 * exception.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

internal object ScanNothingToDecodeMessage : () -> String {
    override fun invoke(): String = "Continuous mode is on, and exception was `nothing to decode` so we offer a new `true` in the channel"
}
