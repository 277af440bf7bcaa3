/*
 * Supplies the fixed log text stating that a multi-scan result is being translated.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

internal object SendMultiResultTranslatingMessage : () -> String {
    override fun invoke(): String = "Translating multi-scan result"
}
