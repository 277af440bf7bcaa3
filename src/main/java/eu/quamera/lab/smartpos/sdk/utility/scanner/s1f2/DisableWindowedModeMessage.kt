/*
 * Supplies the fixed log text announcing that windowed scanning mode is disabled.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

internal object DisableWindowedModeMessage : () -> String {
    override fun invoke(): String = "Disabling windowed scanning mode"
}
