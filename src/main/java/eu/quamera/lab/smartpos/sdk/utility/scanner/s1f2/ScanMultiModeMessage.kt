/*
 * Supplies the fixed log text stating that multi-scan is active for multiple codes.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

internal object ScanMultiModeMessage : () -> String {
    override fun invoke(): String = "Multi-scan is active, scanning multiple codes"
}
