/*
 * Supplies the fixed log text announcing that settings and callbacks are being set.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

internal object SettingsCallbacksMessage : () -> String {
    override fun invoke() = "Setting the settings object and the callbacks "
}
