/*
 * Builds log text naming the integer whose symbology config is set on the decoder.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

internal class SymbologyConfigSetMessage(private val i: Int) : () -> String {
    override fun invoke(): String = "Setting the symbology config for $i on the decoder"
}
