/*
 * Supplies the fixed log text reporting that the engine is not connected.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

internal object NotConnectedMessage : () -> String {
    override fun invoke() = "Not connected to engine"
}
