/*
 * Supplies fixed log text describing the check of multiScanCount against multiScanLimit.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

internal object MultiScanLimitMessage : () -> String {
    override fun invoke() = "Returning if `multiScanCount` is smaller than `multiScanLimit` (atomic, not logged)"
}
