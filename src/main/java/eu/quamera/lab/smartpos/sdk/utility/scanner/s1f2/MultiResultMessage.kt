/*
 * Supplies the fixed log text reporting that a multi result call arrived.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

internal object MultiResultMessage : () -> String {
    override fun invoke() = "Got a multi result call"
}
