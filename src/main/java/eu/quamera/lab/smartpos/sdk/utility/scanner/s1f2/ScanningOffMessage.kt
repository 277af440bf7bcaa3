/*
 * Supplies log text marking scanning turned off by the user as a non-error.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

internal object ScanningOffMessage : () -> String {
    override fun invoke() = "Not an error, user turned off scanning"
}
