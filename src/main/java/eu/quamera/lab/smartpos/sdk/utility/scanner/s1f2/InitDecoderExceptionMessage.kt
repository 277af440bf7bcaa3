/*
 * Builds log text for a DecoderException caught in initialise, embedding its message when invoked.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

import com.hsm.barcode.DecoderException

internal class InitDecoderExceptionMessage(private val e: DecoderException) : () -> String {
    override fun invoke() = "Caught DecoderException with message ${e.message} in `initialise`"
}
