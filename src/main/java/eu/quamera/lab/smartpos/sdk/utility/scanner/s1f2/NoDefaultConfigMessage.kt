/*
 * Builds log text saying the integer has no default config and processing continues.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

internal class NoDefaultConfigMessage(private val i:Int) : () -> String {
    override fun invoke(): String = "No default config for $i, continuing "
}
