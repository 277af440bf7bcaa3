/*
 * Passes a scanner result to the multi-scan callback from suspending code.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

internal suspend fun ScannerUtility.dispatchMultiScanResult(result: ScannerUtility.ScannerResult) {
    // When multiScanCallback is null, the safe call skips it and nothing happens.
    multiScanCallback?.invoke(result)
}
