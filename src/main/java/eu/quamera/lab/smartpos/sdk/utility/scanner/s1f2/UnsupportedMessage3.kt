/*
 * Supplies the fixed log text reporting that the device lacks Honeywell scanner library support.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

internal object UnsupportedMessage3 : () -> String {
    override fun invoke(): String = "Device does not support honeywell scanner library"
}
