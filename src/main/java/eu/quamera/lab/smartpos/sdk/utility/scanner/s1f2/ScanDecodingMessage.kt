/*
 * Supplies the fixed log text stating that decoding is marked true and scanning runs.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

internal object ScanDecodingMessage : () -> String {
    override fun invoke(): String = "`decoding` marked as `true` we are scanning"
}
