/*
 * Supplies the fixed log text reporting that the device supports the Honeywell scanner library.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

internal object SupportedMessage : () -> String {
    override fun invoke(): String = "Device supports Honeywell scanner library"
}
