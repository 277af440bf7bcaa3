/*
 * Turns a caught DecoderException into a log message naming `setSymbologySettings` as its source.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

import com.hsm.barcode.DecoderException

/**
 * Printed when `setSymbologySettings` has caught a [DecoderException].
 */
internal class SymbologySettingsError(
    private val e: DecoderException
) : () -> String {
    /**
     * The text is built only when invoked, and a null message prints as "null".
     */
    override fun invoke(): String =
        "Caught DecoderException with message ${e.message} in `setSymbologySettings`"
}
