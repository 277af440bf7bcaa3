/*
 * Supplies the fixed log text announcing that the attached flag is set to true.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

internal object AttachedMessage : () -> String {
    override fun invoke() = "Setting `attached` to true"
}
