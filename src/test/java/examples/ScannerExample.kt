/*
 * Initialises the shared ScannerUtility with a callback that appends each result to a list. For
 * each of two codes, the test places the code in front of Imager, starts a scan and idles the main
 * Robolectric looper until the list grows. The last element is then printed, and the scanner is
 * shut down once both codes are read.
 */
package examples

import android.os.Looper
import com.hsm.barcode.Imager
import eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2.DecoderSettings
import eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2.ScannerUtility
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Initialises the barcode scanner, scans two codes held in front of the imager, prints them and shuts down. */
@RunWith(RobolectricTestRunner::class)
class ScannerExample {
    @Test
    fun scanTwoCodes() {
        val scanner = ScannerUtility.instance
        val scanned = mutableListOf<ScannerUtility.ScannerResult>()
        println("decoder present: ${scanner.isSupported()}")
        scanner.initialise(DecoderSettings(), { result -> scanned += result })

        for ((code, codeId) in listOf("4006381333931" to 'd', "HELLO-42" to 'b')) {
            // The third argument is 'E' for the code with ID 'd' and 'A' for the other; the
            // result's code ID is printed afterwards for comparison.
            Imager.present(code, codeId, if (codeId == 'd') 'E' else 'A', '0')
            scanner.performScanning()
            // The size before the scan is kept so the loop waits for a new result, not the
            // previous code's. There is no timeout, so a scan that never reports keeps the test
            // waiting.
            val count = scanned.size
            while (scanned.size == count) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            val result = scanned.last()
            println("scanned: ${result.data} (length ${result.length}, code ID ${result.codeId?.toInt()?.toChar()})")
        }

        scanner.shutdown()
        println("scanner shut down")
    }
}
