/*
 * Supplies fixed log text describing that keepGoing is set and true offered to the scanning
 * routine.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

internal object PerformScanningMessage : () -> String {
    override fun invoke(): String = "Setting `keepGoing` to `true` and offering `true` over the channel to scanning routine"
}
