/*
 * Supplies log text marking a decode timeout with nothing found as a non-error.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

internal object NoDecodeMessage : () -> String {
    override fun invoke() = "Not an error, didn't find anything to decode in time"
}
