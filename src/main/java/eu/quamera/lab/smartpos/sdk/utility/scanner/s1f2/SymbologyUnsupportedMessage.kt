/*
 * Builds log text naming the integer whose symbology is reported as unsupported.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

internal class SymbologyUnsupportedMessage(private val i: Int) : () -> String {
    override fun invoke(): String = "Symbology $i isn't supported"
}
