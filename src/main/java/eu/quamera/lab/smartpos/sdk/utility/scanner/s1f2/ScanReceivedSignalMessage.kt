/*
 * Supplies the fixed log text stating that a signal to scan was received.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

internal object ScanReceivedSignalMessage : () -> String {
    override fun invoke(): String = "Received signal to scan"
}
