/*
 * Supplies the fixed log text marking the start of symbology settings loading.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

internal object SymbologyLoadingStartedMessage : () -> String {
    override fun invoke(): String = "Starting symbology settings loading"
}
