/*
 * Builds log text for a DecoderException raised in setDecodeAndScanSettings, reading the
 * exception's message only when invoked.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

import com.hsm.barcode.DecoderException

/**
 * A null exception message is interpolated as the literal text null.
 */
internal class DecodeAndScanSettingsExceptionMessage(private val e: DecoderException) : () -> String {
    override fun invoke(): String = "Caught DecoderException with message ${e.message} in `setDecodeAndScanSettings`"
}
