/*
 * Supplies the fixed log text announcing that listeners are being attached.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

internal object AttachingListenersMessage : () -> String {
    override fun invoke(): String = "Attaching listeners"
}
