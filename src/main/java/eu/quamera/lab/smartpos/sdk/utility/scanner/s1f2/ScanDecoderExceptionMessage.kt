/*
 * Builds log text for a DecoderException caught inside the scan loop, reading its message when
 * invoked.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

import com.hsm.barcode.DecoderException

/**
 * A null exception message is interpolated as the literal text null.
 */
internal class ScanDecoderExceptionMessage(private val e: DecoderException) : () -> String {
    override fun invoke(): String = "Caught DecoderException with message ${e.message} in `scan` inside loop"
}
