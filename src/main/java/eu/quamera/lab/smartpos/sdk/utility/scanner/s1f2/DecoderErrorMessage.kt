/*
 * Builds log text from a DecoderException, embedding its error code and message when invoked.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

import com.hsm.barcode.DecoderException

internal class DecoderErrorMessage(private val e: DecoderException) : () -> String {
    override fun invoke() =
        "Handling exception with error code ${e.errorCode} and message ${e.message}"
}
