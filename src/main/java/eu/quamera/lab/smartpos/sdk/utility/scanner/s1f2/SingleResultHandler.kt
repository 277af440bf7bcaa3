/*
 * Turns one DecodeResult into a ScannerResult, passes it to the utility's single-scan callback on
 * Main, and in continuous mode re-arms scanning via the channel. Decoder, settings, state,
 * callback and channel all come from the shared ScannerUtility.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

import com.hsm.barcode.DecodeResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class SingleResultHandler(
    private val decodeResult: DecodeResult,
    private val utility: ScannerUtility
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        ScannerUtility.i { "Got a single result, translating it to `ScannerResult`" }
        // Text data is used as is; positive length without text becomes lowercase hex, two digits
        // per byte (byte 10 gives "0a"); length zero or below gives length -1 with null fields.
        val result = when {
            decodeResult.length > 0 && decodeResult.barcodeData.isNotEmpty() -> ScannerUtility.ScannerResult(
                decodeResult.barcodeData,
                decodeResult.length,
                decodeResult.aimId,
                decodeResult.aimModifier,
                decodeResult.codeId
            )
            // No text data: hex-encode the raw barcode bytes instead
            decodeResult.length > 0 -> ScannerUtility.ScannerResult(
                utility.decoder.barcodeByteData.joinToString("") { byte -> "%02x".format(byte) },
                decodeResult.byteBarcodeData.size,
                decodeResult.aimId,
                decodeResult.aimModifier,
                decodeResult.codeId
            )
            else -> ScannerUtility.ScannerResult(null, -1, null, null, null)
        }
        ScannerUtility.i { "Result is $result, calling callback on Main thread" }
        // The launch is not awaited, so the wait below starts at once; a null callback is skipped.
        scope.launch(Dispatchers.Main) { utility.singleScanCallback?.invoke(result) }
        if (utility.settings.scanMode == ScanMode.CONTINUOUS && utility.state.keepGoing) {
            ScannerUtility.i { "Continuous mode is on, so we offer a new `true` in the channel" }
            // trySend never suspends, so a value the channel cannot accept is not delivered.
            delay(utility.settings.continuousScanWait)
            utility.channel.trySend(true)
        }
    }
}
