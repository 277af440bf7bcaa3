/*
 * Builds log text naming the integer for which default config is fetched.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

internal class DefaultConfigMessage(private val i: Int) : () -> String {
    override fun invoke(): String = "Getting default config for $i"
}
