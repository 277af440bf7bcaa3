/*
 * Supplies the fixed log text stating that single mode is active for one code.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

internal object ScanSingleModeMessage : () -> String {
    override fun invoke(): String = "Single mode is active, scanning single code"
}
