/*
 * Tests ScannerUtility's s1f2 scanner against Imager, whose settings, presented codes and failures
 * the tests set and read directly. ScannerUtility.instance is shared by all tests, so each test
 * starts from Imager.reset() and ends by stopping and shutting the scanner down if it was
 * initialised. Results are delivered through the main looper, so tests drain that looper with
 * idleUntil and record whether every callback ran on it. Shutdown runs on its own thread with a
 * time limit.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

import android.os.Looper
import com.hsm.barcode.Imager
import mono.android.Runtime
import eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2.ScannerUtility.ScannerResult
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScannerUtilityTest {
    private val scanner = ScannerUtility.instance
    private val results = mutableListOf<ScannerResult>()
    /**
     * Stays true only if every callback so far ran on the main looper.
     */
    private var allOnMain = true
    /**
     * Set by initialise and cleared by shutdownWithin, so the teardown shuts down only a scanner
     * that is still up.
     */
    private var initialised = false

    @Before
    fun newDevice() = Imager.reset()

    @After
    fun shutDown() {
        if (initialised) {
            scanner.stopScanning()
            shutdownWithin(5000)
        }
    }

    private fun initialise(settings: DecoderSettings, symbologySettings: SymbologySettings = SymbologySettings.DEFAULT) {
        scanner.initialise(settings, { result ->
            allOnMain = allOnMain && Looper.myLooper() == Looper.getMainLooper()
            results += result
        }, symbologySettings = symbologySettings)
        initialised = true
    }

    /**
     * Runs the main looper's queued work, which is where results arrive, then checks done. It
     * polls every 10 ms and fails with "timed out" after 5 seconds.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    /** Shuts the scanner down on another thread, so a hang fails the test instead of the build. */
    private fun shutdownWithin(ms: Long) {
        val thread = Thread { scanner.shutdown() }.apply { start() }
        // join returns after ms even if shutdown blocks, and isAlive then shows the hang.
        thread.join(ms)
        assertFalse("shutdown did not return", thread.isAlive)
        initialised = false
    }

    @Test
    fun isSupportedOnlyWhenTheDecoderLibraryIsThere() {
        assertTrue(scanner.isSupported())
        Imager.libraryInstalled = false
        assertFalse(scanner.isSupported())
    }

    @Test
    fun initialiseWritesTheSettingsToTheDecoder() {
        initialise(DecoderSettings(ScanMode.MULTI, multiScanLimit = 4, decodeAttemptLimit = 300))

        assertArrayEquals(intArrayOf(4, 130), Imager.exposureSettings)
        assertEquals(2, Imager.exposureMode)
        assertEquals(OcrMode.OFF.value, Imager.ocrMode)
        assertEquals(OcrTemplate.USER_TEMPLATE.value, Imager.ocrTemplates)
        assertArrayEquals(byteArrayOf(1, 3, 7, 7, 7, 7, 7, 7, 7, 7, 0), Imager.ocrUserTemplate)
        assertEquals(0, Imager.showDecodeWindow)
        // decodeAttemptLimit 300 is set on Imager itself, while decodeOptions.DecAttemptLimit and
        // VideoReverse stay -1. multiScanLimit 4 reaches decodeOptions.MultiReadCount.
        assertEquals(300, Imager.decodeAttemptLimit)
        assertEquals(-1, Imager.decodeOptions.DecAttemptLimit)
        assertEquals(-1, Imager.decodeOptions.VideoReverse)
        assertEquals(4, Imager.decodeOptions.MultiReadCount)
        assertEquals(LightSettings.AIMER_ONLY.value, Imager.lightsMode)
    }

    @Test
    fun aSymbologysSettingsBecomeItsFlagsAndLengths() {
        // Read before initialise, to show that the maximum length is kept when only minLength is
        // given.
        val default = Imager.symbology(4)
        val postal = PostalSettings(ChinapostSettings(), KoreapostSettings(), AuspostSettings(AuspostInterpretMode.NUMERIC_N_TABLE), OtherPostalSettings.AUS_POST)
        initialise(DecoderSettings(), SymbologySettings.DEFAULT.copy(
            code39 = Code39Settings(enable = true, check = true, fullAscii = true, minLength = 4),
            postal = postal
        ))

        val code39 = Imager.symbology(4)
        assertEquals(1 or 2 or 32, code39.Flags)
        assertEquals(4, code39.MinLength)
        assertEquals(default.MaxLength, code39.MaxLength)
        // With these postal settings, symbology 25 is expected to hold 1 | 0x100000.
        assertEquals(1 or 0x100000, Imager.symbology(25).Flags)
        // only the chosen postal code is switched on
        assertEquals(0, Imager.symbology(30).Flags)
    }

    @Test
    fun aSingleScanReadsOneCodeAndGivesItOnTheMainThread() {
        // present's characters are the code id, AIM id and AIM modifier, in that order, as the
        // checks on the result show.
        Imager.present("4006381333931", 'd', 'E', '0')
        Imager.present("12345670", 'D', 'E', '4')
        initialise(DecoderSettings())

        scanner.performScanning()
        idleUntil { results.isNotEmpty() }

        val result = results.single() as ScannerResult.ActualScannerResult
        assertEquals("4006381333931", result.data)
        // One scan takes only the first presented code; length is its 13 characters, and the
        // second code stays pending.
        assertEquals(13, result.length)
        assertEquals('E'.code.toByte(), result.aimId)
        assertEquals('0'.code.toByte(), result.aimModifier)
        assertEquals('d'.code.toByte(), result.codeId)
        assertTrue(allOnMain)
        assertEquals(1, Imager.pending())
    }

    @Test
    fun aBinaryCodeIsGivenAsHex() {
        // Binary data comes out as lowercase hex, two characters per byte, while length counts the
        // 2 bytes rather than the 4 characters.
        Imager.presentBinary(byteArrayOf(0x0A, 0xFF.toByte()), 'j', 'd', '1')
        initialise(DecoderSettings())

        scanner.performScanning()
        idleUntil { results.isNotEmpty() }

        assertEquals("0aff", results.single().data)
        assertEquals(2, results.single().length)
    }

    @Test
    fun aContinuousScanReadsCodeAfterCodeUntilStopped() {
        Imager.present("A1", 'a', 'F', '0')
        Imager.present("B2", 'a', 'F', '0')
        // CONTINUOUS mode keeps reading, with a 10 ms wait between reads, until stopScanning; the
        // codes arrive in the order they were presented.
        initialise(DecoderSettings(ScanMode.CONTINUOUS, continuousScanWait = 10))

        scanner.performScanning()
        idleUntil { results.size == 2 }
        scanner.stopScanning()
        shutdownWithin(5000)

        assertEquals(listOf("A1", "B2"), results.map { it.data })
        assertTrue(allOnMain)
    }

    @Test
    fun aMultiScanReadsUpToItsLimitEachTime() {
        Imager.present("1", 'b', 'A', '0')
        Imager.present("2", 'b', 'A', '0')
        Imager.present("3", 'b', 'A', '0')
        // Each MULTI scan takes at most multiScanLimit codes: 3 presented with a limit of 2 gives
        // 2 and leaves 1 pending, and the next scan takes the last.
        initialise(DecoderSettings(ScanMode.MULTI, multiScanLimit = 2, decodeTimeout = 300))

        scanner.performScanning()
        idleUntil { results.size == 2 }
        assertEquals(1, Imager.pending())

        scanner.performScanning()
        idleUntil { results.size == 3 }
        assertEquals(listOf("1", "2", "3"), results.map { it.data })
        assertTrue(allOnMain)
    }

    @Test
    fun stopScanningEndsAWaitingScan() {
        // A 60-second decode timeout would outlast the 5-second shutdown limit, so a passing
        // shutdown shows that stopScanning cut the wait short. The 100 ms sleep lets the scan
        // begin first.
        initialise(DecoderSettings(decodeTimeout = 60000))
        scanner.performScanning()
        Thread.sleep(100)

        scanner.stopScanning()
        shutdownWithin(5000)
        assertFalse(scanner.isGoing)
    }

    @Test
    fun shutdownCompletesAfterAScanTimedOut() {
        initialise(DecoderSettings(decodeTimeout = 100))
        scanner.performScanning()
        // Sleeping 1000 ms lets the 100 ms timeout expire with no code presented; shutdown must
        // still return, and no result is reported.
        Thread.sleep(1000)

        shutdownWithin(5000)
        assertTrue(results.isEmpty())
    }

    @Test
    fun decoderErrorsReachTheErrorLiveData() {
        initialise(DecoderSettings())
        for ((code, message) in listOf(
            6 to ScannerUtility.ERROR_NO_IMAGE,
            8 to ScannerUtility.ERROR_NOT_CONNECTED,
            9 to ScannerUtility.ERROR_UNKNOWN
        )) {
            // Imager.fail makes the next scan fail with that code. Each code maps to its own
            // message, and the exception in the pair keeps the code.
            Imager.fail(code)
            scanner.performScanning()
            idleUntil { scanner.error.value.first == message }
            assertEquals(code, scanner.error.value.second!!.errorCode)
        }
    }

    @Test
    fun theCallbackPeerForwardsAResultToTheRuntime() {
        val peer = ScannerUtility_Ssc()
        Imager.present("4006381333931", 'd', 'E', '0')
        @Suppress("UNCHECKED_CAST")
        scanner.initialise(DecoderSettings(), peer as (ScannerResult) -> Unit)
        initialised = true

        scanner.performScanning()
        idleUntil { Runtime.callsOf(peer).isNotEmpty() }

        val call = Runtime.callsOf(peer).single()
        assertEquals("EU.Nets.Lab.Smartpos.Sdk.Utility.Scanner.S1f2.ScannerUtility+Ssc, NetsSmartPosSdk", call.managedType)
        assertEquals("n_invoke", call.method)
        assertEquals("4006381333931", (call.arguments.single() as ScannerResult.ActualScannerResult).data)
    }
}
