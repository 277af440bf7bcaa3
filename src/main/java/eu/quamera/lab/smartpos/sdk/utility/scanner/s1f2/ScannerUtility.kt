/*
 * Drives a barcode decoder as one shared scanner. initialise connects the decoder library, applies
 * symbology, OCR and decode settings, registers decoder listeners and starts a background
 * coroutine that waits on a one-slot channel. performScanning raises keepGoing and sends true into
 * the channel, and the scan loop then runs one decode attempt: it either waits for a multi-read,
 * or waits for a single decode and passes it to SingleResultHandler. Results become ScannerResult
 * values delivered to client callbacks on the main dispatcher, and decoder errors become messages
 * posted on the error LiveData. Shared flags live in RunningState, and shutdown stops scanning,
 * busy-waits for decoding and then the loop to end, and clears attached so initialise may run
 * again.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.hsm.barcode.DecodeOptions
import com.hsm.barcode.DecodeResult
import com.hsm.barcode.Decoder
import com.hsm.barcode.DecoderException
import com.hsm.barcode.DecoderListener
import com.hsm.barcode.SymbologyConfig
import java.util.concurrent.atomic.AtomicInteger
import kotlin.contracts.ExperimentalContracts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel

/**
 * The constructor is private, so the only instance comes from the companion's instance property,
 * and every caller shares one decoder, one channel and one RunningState.
 */
class ScannerUtility private constructor() {

    /**
     * The decoder is built by DecoderInitializer on first access. lazy without a mode argument is
     * synchronized, so concurrent first uses still get one instance.
     */
    internal val decoder by lazy(DecoderInitializer)
    internal val state = RunningState()
    /**
     * The channel has capacity 1. trySend() never blocks, and when a value is already buffered the
     * new one is dropped.
     */
    internal val channel = Channel<Boolean>(1)

    /**
     * Starts as an empty message with no exception. handleDecoderException replaces it with a
     * message constant and the exception through postValue, which can be called from the scan
     * coroutine. When several posts happen before the main thread runs, observers get only the
     * last.
     */
    private val _error = MutableLiveData("" to null as DecoderException?)
    val error: LiveData<Pair<String, DecoderException?>> get() = _error
    /**
     * Reads the volatile keepGoing flag, so it reflects performScanning and stopScanning made on
     * any thread.
     */
    val isGoing get() = state.keepGoing

    @Deprecated("Use `isGoing` instead", ReplaceWith("isGoing"))
    val going get() = isGoing
    /**
     * Invoked on the main dispatcher by handleSingleResult. It stays null until initialise stores
     * it, and the ?. call then skips delivery.
     */
    internal var singleScanCallback: ((ScannerResult) -> Unit)? = null
    /**
     * initialise sets this to the single callback when the caller gives none. sendMultiResult
     * passes each multi read to dispatchMultiScanResult on the main dispatcher.
     */
    internal var multiScanCallback: ((ScannerResult) -> Unit)? = null
    /**
     * lateinit: reading it before initialise stores it throws
     * UninitializedPropertyAccessException. setDecodeAndScanSettings and scan both read it.
     */
    internal lateinit var settings: DecoderSettings

    /**
     * Probes support by connecting the decoder library and disconnecting it at once. A missing
     * native library, a missing decoder class or a DecoderException each count as unsupported. Any
     * other throwable propagates to the caller.
     */
    fun isSupported(): Boolean = try {
        decoder.connectDecoderLibrary()
        decoder.disconnectDecoderLibrary()
        i { "Connecting and disconnecting the decoder library succeeded, scanner is supported" }
        true
    } catch (e: UnsatisfiedLinkError) {
        i { "Connecting and disconnecting the decoder library failed, scanner is not supported" }
        false
    } catch (e: NoClassDefFoundError) {
        i { "Connecting and disconnecting the decoder library failed, scanner is not supported" }
        false
    } catch (e: DecoderException) {
        i { "Connecting and disconnecting the decoder library failed, scanner is not supported" }
        false
    }

    /**
     * Java callers get overloads that leave out defaulted parameters from the end.
     */
    @JvmOverloads
    fun initialise(
        settings: DecoderSettings = DecoderSettings(),
        singleScanCallback: (ScannerResult) -> Unit,
        multiScanCallback: (ScannerResult) -> Unit = singleScanCallback,
        symbologySettings: SymbologySettings = SymbologySettings.DEFAULT,
        ocrSettings: OcrSettings = OcrSettings.DEFAULT
    ) {
        // A second initialise without a shutdown in between throws here.
        if (state.attached) {
            throw IllegalStateException("Scanner is already initialised and attached")
        }

        i { "Ready to initialise the scanner" }
        // runThread must be true before the scan coroutine starts, or its while loop would exit at
        // once. This matters after a shutdown, which leaves runThread false.
        state.attached = true
        state.runThread = true
        try {
            i { "Connecting Decoder library" }
            decoder.connectDecoderLibrary()

            i { "Setting keepGoing listener and setting up the callbacks" }
            // Settings and callbacks are stored before the scan coroutine launches and before
            // setSettings, and both of these read settings.
            this.settings = settings
            this.singleScanCallback = singleScanCallback
            this.multiScanCallback = multiScanCallback
            // The loop gets its own scope on Dispatchers.Default and is not tied to any caller's
            // lifecycle. It suspends in channel.receive until something sends, and ends only when
            // shutdown clears runThread and wakes it.
            CoroutineScope(Dispatchers.Default).launch {
                i { "Starting scanning thread" }
                scan()
            }

            i { "Setting the scan mode to auto" }
            decoder.setExposureSettings(intArrayOf(4, 130))
            decoder.setExposureMode(2)

            i { "Calling setSettings()" }
            setSettings(symbologySettings, ocrSettings)

            i { "Setting the decoder listeners" }
            // The keepGoing lambda reads state.keepGoing on every call, so a stopScanning is seen
            // the next time the decoder calls it. The multi-read callback is
            // HandleMultiResultFunction built on this instance.
            decoder.setDecoderListeners(DecoderListeners({ state.keepGoing }, HandleMultiResultFunction(this)))
        } catch (e: DecoderException) {
            w { "Failed to initialise scanner: $e" }
            handleDecoderException(e)
        } catch (e: UnsatisfiedLinkError) {
            Companion.e { "Failed to initialise scanner because the library is not supported in this stage." }
        } catch (e: NoClassDefFoundError) {
            Companion.e { "Failed to initialise scanner because the library is not supported in this stage." }
        }
    }

    /**
     * Blocks its calling thread in two busy-waits: first until the current decode attempt clears
     * decoding, then until the scan loop clears threadRunning.
     */
    fun shutdown() {
        try {
            // keepGoing is cleared before waiting, so the keep-going listener already returns
            // false while the current attempt finishes and its finally block clears decoding.
            stopScanning()
            i { "Shutting down the Scanner; waiting for the `decoding` to stop" }
            while (state.decoding);

            i { "Removing the decoder listeners" }

            i { "Stopping scanning" }
            stopScanning()

            i { "Disconnecting the decoder library" }
            decoder.disconnectDecoderLibrary()

            i { "Setting `runThread` to `false`, is now ${state.runThread}" }
            // runThread is cleared after the disconnect and before the wake-up send, so the loop
            // sees false as soon as it resumes.
            state.runThread = false

            i { "Trying to trick the coroutine to return so it can actually stop running" }
            // The loop may be suspended in receive, and false wakes it without starting a decode.
            // If a true is already buffered, this send is dropped; the loop then takes that true
            // first and checks runThread after that attempt.
            channel.trySend(false)

            i { "Waiting for the `threadRunning` to stop" }
            while (state.threadRunning);

            i { "Setting the pointers to null" }

            i { "Shutting down the Scanner; stopped successfully" }
            // Cleared last, so a new initialise is accepted only after the scan loop has reported
            // that it stopped.
            state.attached = false
        } catch (e: DecoderException) {
            w { "Failed to shutdown scanner: $e" }
            handleDecoderException(e)
        } catch (e: UnsatisfiedLinkError) {
            Companion.e { "Failed to shutdown scanner because the library is not supported in this stage." }
        } catch (e: NoClassDefFoundError) {
            Companion.e { "Failed to shutdown scanner because the library is not supported in this stage." }
        }
    }

    /**
     * Only lowers keepGoing and leaves the channel alone, so a true already buffered still reaches
     * the scan loop.
     */
    fun stopScanning() {
        i { "Setting keepGoing to `false`, is ${state.keepGoing}" }
        state.keepGoing = false
    }

    /**
     * keepGoing is raised before the send, so the listener already reads true when the attempt
     * starts. If a true is still buffered, the new send is dropped, so several calls before the
     * loop receives give one attempt. A call made before initialise leaves its value waiting in
     * the channel.
     */
    fun performScanning() {
        i { "Starting scanning" }
        state.keepGoing = true
        channel.trySend(true)
    }

    /**
     * Runs after the library is connected. Each step catches its own DecoderException, so a
     * failure in one does not stop the next.
     */
    private fun setSettings(symbologySettings: SymbologySettings, ocrSettings: OcrSettings) {
        i { "setSettings() 1; setting the symbology settings" }
        setSymbologySettings(symbologySettings)

        i { "setSettings() 2; setting the OCR settings" }
        setOcrSettings(ocrSettings)

        i { "setSettings() 3; setting decode and scan settings" }
        setDecodeAndScanSettings()
    }

    private fun setSymbologySettings(settings: SymbologySettings) {
        // One config object is reused for every ID. Every branch of the when below assigns Mask,
        // so a Mask left from an earlier ID never carries over.
        val config = SymbologyConfig(0)

        try {
            // Every symbology ID up to 100 is tried; IDs without decoder defaults are skipped
            for (i in 0..100) {
                config.symID = i
                try {
                    Companion.i { "setSymbologySettings() 1; getting default config for symbol with ID $i" }
                    decoder.getSymbologyConfigDefaults(config)
                } catch (e: DecoderException) {
                    Companion.i { "setSymbologySettings() 2; symbol with ID $i is not supported" }
                    continue
                }

                // Cases that use setFlag keep the decoder's default bit when a setting is null.
                // Example: defaults with Flags 0, with enable true and the rest null, give Flags 1
                // for that ID.
                when (i) {
                    34 -> {
                        config.Flags = setFlag(config.Flags, 1, settings.code32.enable)
                        config.Mask = 1
                    }
                    33 -> {
                        config.Flags = setFlag(config.Flags, 1, settings.trioptic.enable)
                        config.Mask = 1
                    }
                    32 -> {
                        config.Flags = setFlag(config.Flags, 1, settings.tlcode39.enable)
                        config.Mask = 1
                    }
                    30 -> {
                        // Unlike setFlag, the postal cases only OR in bit 1 when their type is the
                        // one selected in postal.others. They never clear it, so a bit already set
                        // in the loaded defaults stays set.
                        config.Flags = config.Flags or (if (settings.postal.others == OtherPostalSettings.DUTCH_POST) 1 else 0)
                        config.Mask = 1
                    }
                    43 -> {
                        config.Flags = setFlag(config.Flags, 1, settings.couponcode.enable)
                        config.Mask = 1
                    }
                    44 -> {
                        config.Flags = config.Flags or (if (settings.postal.others == OtherPostalSettings.USPS_4_STATE) 1 else 0)
                        config.Mask = 1
                    }
                    45 -> {
                        config.Flags = config.Flags or (if (settings.postal.others == OtherPostalSettings.UPU_4_STATE) 1 else 0)
                        config.Mask = 1
                    }
                    51 -> {
                        config.Flags = config.Flags or (if (settings.postal.others == OtherPostalSettings.US_POSTALS) 1 else 0)
                        config.Mask = 1
                    }
                    24 -> {
                        config.Flags = config.Flags or (if (settings.postal.others == OtherPostalSettings.CANADIAN) 1 else 0)
                        config.Mask = 1
                    }
                    38 -> config.setEnableLengthsAndMask(settings.postal.chinapost)
                    39 -> config.setEnableLengthsAndMask(settings.postal.koreapost)
                    25 -> {
                        config.Flags = config.Flags or (if (settings.postal.others == OtherPostalSettings.AUS_POST) 1 else 0)

                        // The interpret-mode bit is ORed on top of the defaults, and any other
                        // mode adds nothing.
                        when (settings.postal.auspost.interpretMode) {
                            AuspostInterpretMode.NUMERIC_N_TABLE -> config.Flags = config.Flags or 0x100000
                            AuspostInterpretMode.ALPHANUMERIC_C_TABLE -> config.Flags = config.Flags or 0x200000
                            AuspostInterpretMode.COMBINATION_N_AND_C_TABLES -> config.Flags = config.Flags or 0x400000
                            else -> {
                            }
                        }
                        config.Mask = 1
                    }
                    23 -> {
                        config.Flags = config.Flags or (if (settings.postal.others == OtherPostalSettings.BRITISH_POST) 1 else 0)
                        config.Mask = 1
                    }
                    29 -> {
                        config.Flags = config.Flags or (if (settings.postal.others == OtherPostalSettings.PLANET_CODE) 1 else 0)
                        config.Mask = 1
                    }
                    28 -> {
                        config.Flags = config.Flags or (if (settings.postal.others == OtherPostalSettings.JAPAN_POST) 1 else 0)
                        config.Mask = 1
                    }
                    9 -> settings.ean8.run {
                        config.Flags = setFlag(config.Flags, 1, enable)
                        config.Flags = setFlag(config.Flags, 4, checkTransmit)
                        config.Flags = setFlag(config.Flags, 1024, addendaSeparator)
                        config.Flags = setFlag(config.Flags, 128, twoDigitAddenda)
                        config.Flags = setFlag(config.Flags, 256, fiveDigitAddenda)
                        config.Flags = setFlag(config.Flags, 512, addendaRequired)
                        config.Mask = 1
                    }
                    10 -> settings.ean13.run {
                        config.Flags = setFlag(config.Flags, 1, enable)
                        config.Flags = setFlag(config.Flags, 4, checkTransmit)
                        config.Flags = setFlag(config.Flags, 1024, addendaSeparator)
                        config.Flags = setFlag(config.Flags, 128, twoDigitAddenda)
                        config.Flags = setFlag(config.Flags, 256, fiveDigitAddenda)
                        config.Flags = setFlag(config.Flags, 512, addendaRequired)
                        config.Mask = 1
                    }
                    19 -> settings.upca.run {
                        config.Flags = setFlag(config.Flags, 1, enable)
                        config.Flags = setFlag(config.Flags, 4, checkTransmit)
                        config.Flags = setFlag(config.Flags, 1024, addendaSeparator)
                        config.Flags = setFlag(config.Flags, 512, addendaRequired)
                        config.Flags = setFlag(config.Flags, 128, twoDigitAddenda)
                        config.Flags = setFlag(config.Flags, 256, fiveDigitAddenda)
                        config.Flags = setFlag(config.Flags, 2097152, translateUpcaToEan13)
                        config.Flags = setFlag(config.Flags, 64, numTransmit)
                        config.Mask = 1
                    }
                    20 -> settings.upce0.run {
                        config.Flags = setFlag(config.Flags, 1, enable)
                        config.Flags = setFlag(config.Flags, 2048, expended)
                        config.Flags = setFlag(config.Flags, 4, checkTransmit)
                        config.Flags = setFlag(config.Flags, 1024, addendaSeparator)
                        config.Flags = setFlag(config.Flags, 512, addendaRequired)
                        config.Flags = setFlag(config.Flags, 128, twoDigitAddenda)
                        config.Flags = setFlag(config.Flags, 256, fiveDigitAddenda)
                        config.Flags = setFlag(config.Flags, 64, numTransmit)
                        config.Mask = 1
                    }
                    21 -> {
                        config.Flags = setFlag(config.Flags, 1, settings.upce1.enable)
                        config.Mask = 1
                    }
                    22 -> {
                        config.Flags = setFlag(config.Flags, 1, settings.isbt.enable)
                        config.Mask = 1
                    }
                    // setEnableLengthsAndMask sets enable, copies lengths other than -1 and sets
                    // Mask to 7. Any setFlag calls after it change only Flags.
                    0 -> config.setEnableLengthsAndMask(settings.aztec)
                    1 -> {
                        config.setEnableLengthsAndMask(settings.codabar)
                        config.Flags = setFlag(config.Flags, 2, settings.codabar.check)
                        config.Flags = setFlag(config.Flags, 4, settings.codabar.checkTransmit)
                        config.Flags = setFlag(config.Flags, 8, settings.codabar.startStopTransmit)
                        config.Flags = setFlag(config.Flags, 536870912, settings.codabar.concatenate)
                    }
                    2 -> settings.code11.let {
                        config.setEnableLengthsAndMask(it)
                        config.Flags = setFlag(config.Flags, 2, it.check)
                    }
                    4 -> settings.code39.let {
                        config.setEnableLengthsAndMask(it)
                        config.Flags = setFlag(config.Flags, 2, it.check)
                        config.Flags = setFlag(config.Flags, 4, it.checkTransmit)
                        config.Flags = setFlag(config.Flags, 8, it.startStopTransmit)
                        config.Flags = setFlag(config.Flags, 32, it.fullAscii)
                    }
                    6 -> config.setEnableLengthsAndMask(settings.code93)
                    3 -> config.setEnableLengthsAndMask(settings.code128)

                    35 -> config.setEnableLengthsAndMask(settings.strt25)
                    11 -> settings.int25.let {
                        config.setEnableLengthsAndMask(it)
                        config.Flags = setFlag(config.Flags, 2, it.check)
                        config.Flags = setFlag(config.Flags, 4, it.checkTransmit)
                    }

                    36 -> config.setEnableLengthsAndMask(settings.matrix25)
                    26 -> config.setEnableLengthsAndMask(settings.iata25)
                    31 -> settings.msi.let {
                        config.setEnableLengthsAndMask(it)
                        config.Flags = setFlag(config.Flags, 4, it.checkTransmit)
                    }
                    7 -> settings.composite.let {
                        config.setEnableLengthsAndMask(it)
                        config.Flags = setFlag(config.Flags, 0x00002000, it.upc)
                    }
                    15 -> config.setEnableLengthsAndMask(settings.pdf417)
                    8 -> config.setEnableLengthsAndMask(settings.datamatrix)
                    17 -> config.setEnableLengthsAndMask(settings.qr)
                    48 -> config.setEnableLengthsAndMask(settings.hanxin)
                    27 -> config.setEnableLengthsAndMask(settings.codablock)
                    12 -> config.setEnableLengthsAndMask(settings.maxicode)
                    13 -> config.setEnableLengthsAndMask(settings.micropdf)
                    40 -> settings.telepen.let {
                        config.setEnableLengthsAndMask(it)
                        config.Flags = setFlag(config.Flags, 0x04000000, it.oldStyle)
                    }
                    18 -> settings.rss.let {
                        config.setEnableLengthsAndMask(it)
                        config.Flags = setFlag(config.Flags, 0x01000000, it.rsl)
                        config.Flags = setFlag(config.Flags, 0x00800000, it.rse)
                    }
                    47 -> config.setEnableLengthsAndMask(settings.gs1128)
                    else -> {
                        Companion.i { "setSymbologySettings() 3; handling case for i = $i with default case" }
                        // An ID that has decoder defaults but no case here gets Mask 0, so the
                        // check below leaves it untouched.
                        config.Mask = 0
                    }
                }

                // Mask 0 skips the write, and any other value sends the adjusted config to the
                // decoder.
                if (config.Mask != 0) {
                    Companion.i { "setSymbologySettings() 4; setting the symbology config for i = $i" }
                    decoder.setSymbologyConfig(config)
                }
            }

            i { "setSymbologySettings() 5; done" }
        } catch (e: DecoderException) {
            w { "setSymbologySettings() failed to set all or some of the symbology settings: $e" }
            handleDecoderException(e)
        }
    }

    /**
     * Example: minLength -1 and maxLength 20 keep the loaded MinLength and set MaxLength to 20. A
     * null enable keeps bit 1 as loaded.
     */
    private fun SymbologyConfig.setEnableLengthsAndMask(settings: EnableAndLengthsSettings) {
        Flags = setFlag(Flags, 1, settings.enable)

        MinLength = if (settings.minLength == -1) MinLength else settings.minLength
        MaxLength = if (settings.maxLength == -1) MaxLength else settings.maxLength

        Mask = 7
    }

    // `true` sets the flag, `false` clears it; `null` keeps its current state
    private fun setFlag(flags: Int, flag: Int, value: Boolean?): Int {
        // Example: flags 0b0111 with flag 4 gives 0b0011 for false and stays 0b0111 for true or
        // null.
        return when (value) {
            true -> flags or flag
            false -> flags and flag.inv()
            null -> flags
        }
    }

    private fun setOcrSettings(settings: OcrSettings) {
        try {
            i { "setOCRSetting() 1; setting OCR mode, OCR templates and OCR user template" }
            // The mode and the templates are sent before the user template is parsed, so a parse
            // failure still leaves them applied.
            decoder.setOCRMode(settings.mode.value)
            decoder.setOCRTemplates(settings.template.value)

            // A null or blank userTemplate falls back to the built-in list. Every comma-separated
            // value must parse as a Byte (-128..127), so "1,3,7" becomes [1, 3, 7]. A bad value
            // throws NumberFormatException, which is logged below and leaves the user template
            // unset.
            val ocrUserTemp = (if (settings.userTemplate.isNullOrBlank()) "1,3,7,7,7,7,7,7,7,7,0" else settings.userTemplate)
                .split(",")
                .map { it.toByte() }
                .toByteArray()

            decoder.setOCRUserTemplate(ocrUserTemp)
            i { "setOCRSetting() 3; done" }
        } catch (e: DecoderException) {
            w { "setOCRSetting() failed to set OCR settings: $e" }
            handleDecoderException(e)
        } catch (e: NumberFormatException) {
            w { "setOCRSetting() failed to parse the OCR user template: $e" }
        }
    }

    /**
     * Reads settings, so it must run after initialise stores them. The first DecoderException
     * skips every later call in this try, such as the light mode.
     */
    private fun setDecodeAndScanSettings() {
        try {
            i { "setDecodeAndScanSettings() 1; disabling the show decode window" }
            decoder.setShowDecodeWindow(0)

            i { "Setting the decode attempt limit, which is ${settings.decodeAttemptLimit}" }
            decoder.setDecodeAttemptLimit(settings.decodeAttemptLimit)

            val options = DecodeOptions().apply {
                // The attempt limit from settings goes through setDecodeAttemptLimit above. In the
                // options object, the attempt limit and video reverse get -1, and only
                // MultiReadCount carries a setting.
                DecAttemptLimit = -1
                VideoReverse = -1

                i { "Disabled attempt limit and reverse video, now setting the multi-scan limit, which is ${settings.multiScanLimit}" }
                // handleMultiResult compares its own read counter against this same
                // multiScanLimit.
                MultiReadCount = settings.multiScanLimit
            }
            decoder.setDecodeOptions(options)

            i { "Setting the light mode to ${settings.lightSettings}" }
            decoder.setLightsMode(settings.lightSettings.value)
        } catch (e: DecoderException) {
            w { "setDecodeAndScanSettings() failed to set decode and scan mode settings (for options): $e" }
            handleDecoderException(e)
        }
    }

    /**
     * Codes 6 and 8 post their own messages, codes 5 and 11 are only logged, and any other code
     * posts ERROR_UNKNOWN with the exception. Because code 5 is the timeout that scan uses to
     * re-arm continuous mode, those timeouts never reach observers.
     */
    private fun handleDecoderException(e: DecoderException) {
        i { "handleDecoderException() caught an exception: ${e.stackTraceToString()}" }
        when (e.errorCode) {
            6 -> _error.postValue(ERROR_NO_IMAGE to e)
            8 -> {
                w { "handleDecoderException() caught error 8, not connected to the decoder" }
                _error.postValue(ERROR_NOT_CONNECTED to e)
            }
            5 -> i { "handleDecoderException() caught error 5, no-op" }
            11 -> i { "handleDecoderException() caught error 11, no-op" }
            else -> _error.postValue(ERROR_UNKNOWN to e)
        }
    }

    /**
     * The loop body runs once for each value received: true starts one decode attempt, and false
     * only lets the loop check runThread again. threadRunning brackets the whole loop so shutdown
     * can wait for it.
     */
    private suspend fun scan() = withContext(Dispatchers.Default) {
        i { "scan() 1; setting `threadRunning` to `true`" }
        state.threadRunning = true

        while (state.runThread) {
            i { "scan() 2; waiting for the result of `channel.receive()`" }

            // receive suspends without holding a thread until performScanning, a continuous retry
            // or shutdown sends a value.
            if (channel.receive()) {
                i { "scan() 3; channel received `true`, reading barcode once" }
                try {
                    state.decoding = true

                    i { "scan() 4; `decoding` set to `true`" }

                    if (settings.scanMode == ScanMode.MULTI) {
                        i { "scan() 5; `scanMode` is MULTI, w8 for max timeout for decoding to done, or until results are received" }
                        // Each multi scan counts its reads up to multiScanLimit from zero.
                        state.multiScanCount.set(0)
                        // In MULTI mode this loop handles no result itself; sendMultiResult reads
                        // results from the decoder when the multi-read callback runs. The continue
                        // below still runs the finally block.
                        decoder.waitMultipleDecode(settings.decodeTimeout)

                        continue
                    }

                    i { "scan() 6; `scanMode` is SINGLE/CONTINUOUS, w8 until a barcode is found" }
                    val result = DecodeResult().also {
                        // waitForDecodeTwo fills the DecodeResult passed in. The handler below
                        // then receives that result together with this coroutine's scope.
                        decoder.waitForDecodeTwo(settings.decodeTimeout, it)
                    }

                    SingleResultHandler(result, this@ScannerUtility)(this)
                } catch (e: DecoderException) {
                    i { "scan() 7; DecoderException while decoding, handle exception: $e" }
                    handleDecoderException(e)

                    // Error code 5: the decode attempt timed out
                    if (settings.scanMode == ScanMode.CONTINUOUS && state.keepGoing && e.errorCode == 5) {
                        i { "scan() 8; decoding timed out, send true to `channel` after waiting" }
                        // keepGoing is checked before the delay, not after it, so a stopScanning
                        // during the wait still leads to one more attempt. The re-sent true comes
                        // back round the loop as a new decode.
                        delay(settings.continuousScanWait)
                        channel.trySend(true)
                    }
                } finally {
                    // Every decode attempt ends here, read or not, so shutdown does not wait forever.
                    state.decoding = false
                }
            }
        }

        i { "scan() 9; `runThread` set to `false`, stopping the coroutine and also setting `threadRunning` to `false`" }
        state.threadRunning = false
    }

    /**
     * A length of zero or less becomes NoScannerResult with length -1. The callback is launched on
     * Main as a child of this withContext, so the function returns only after the callback has
     * run, although decoding is cleared before that.
     */
    private suspend fun handleSingleResult(result: DecodeResult) = withContext(Dispatchers.Default) {
        i { "handleSingleResult() 1; Handling single/continuously scanned result containing `$result`" }
        val result = when (result.length > 0) {
            true -> ScannerResult(result.barcodeData, result.length, result.aimId, result.aimModifier, result.codeId)
            false -> {
                i { "handleSingleResult() 2; result was length even or below 0, sending no result back to client" }
                ScannerResult(null, -1, null, null, null)
            }
        }

        launch(Dispatchers.Main) {
            i { "handleSingleResult() 3; going to send: '${result.data}', of length ${result.length}, to client" }
            singleScanCallback?.invoke(result)
        }

        i { "handleSingleResult() 4; setting `decoding` to `false`" }
        state.decoding = false
    }

    /**
     * Returns whether fewer than multiScanLimit reads have been counted since scan reset the
     * counter. Example: a limit of 3 gives true, true, then false on the third read. A limit of 0
     * or below gives false on the first read.
     */
    internal fun handleMultiResult(): Boolean {
        i { "handleMultiResult() 1; handling multi-scanned result" }

        // The result is read from the decoder now, before its next read replaces it, and is sent
        // on Main in the order of the reads, so this callback returns to the decoder without
        // waiting for the client.
        sendMultiResult()

        i { "handleMultiResult() 3; incrementing multiscan count" }
        val count = state.multiScanCount.incrementAndGet()

        return count < settings.multiScanLimit
    }

    /**
     * Reads the decoder's barcode fields at once on the calling thread, and a length of zero or
     * less becomes NoScannerResult. Each read launches its own main-dispatcher coroutine in a new
     * scope that nothing cancels.
     */
    private fun sendMultiResult() {
        i { "sendMultiResult() 1; going to send scanned data to the client" }

        (if (decoder.barcodeLength > 0) {
            ScannerResult(
                decoder.barcodeData,
                decoder.barcodeLength,
                decoder.barcodeAimID,
                decoder.barcodeAimModifier,
                decoder.barcodeCodeID
            )
        } else {
            ScannerResult(null, -1, null, null, null)
        }).let {
            i { "sendMultiResult() 2; sending this data: $it" }

            CoroutineScope(Dispatchers.Main).launch {
                i { "sendMultiResult() 3; handler will now be called with the scanned data (to client)" }
                dispatchMultiScanResult(it)

                i { "sendMultiResult 4; `keepGoing` listener has sent multi-scanned result data back to client, including DecoderResultScanData: $it" }
            }
        }
    }

    /**
     * Turns two lambdas into the decoder's DecoderListener, so both callbacks read ScannerUtility
     * state only through them.
     */
    private class DecoderListeners(
        private val keepGoing: () -> Boolean,
        private val onMultiRead: () -> Boolean
    ) : DecoderListener {

        override fun onKeepGoingCallback(): Boolean = keepGoing()
        override fun onMultiReadCallback(): Boolean = onMultiRead()
    }

    companion object {
        const val ERROR_NO_IMAGE = "ERROR: No image"
        const val ERROR_NOT_CONNECTED = "ERROR: Not connected to engine"
        const val ERROR_NO_DECODE = "ERROR: Nothing to decode found"
        const val ERROR_UNKNOWN = "ERROR: Unknown error"

        private const val TAG = "Nets.ScannerUtility"

        /**
         * internal, so other classes in the module log under the same tag. The message lambda is
         * always invoked, whatever the log level.
         */
        internal fun i(message: () -> String) = Log.i(TAG, message())

        private fun w(message: () -> String) = Log.w(TAG, message())

        private fun e(message: () -> String) = Log.e(TAG, message())

        /**
         * Volatile makes a published instance visible to threads that read it without taking the
         * lock.
         */
        @Volatile
        private var _instance: ScannerUtility? = null

        @JvmStatic
        val instance: ScannerUtility
            get() = _instance ?: synchronized(this) {
                if (_instance == null) {
                    _instance = ScannerUtility()
                }

                _instance!!
            }
    }

    /**
     * The invoke operator in the companion picks the subclass. ActualScannerResult always has
     * non-null fields when built there, and NoScannerResult built there always has length -1.
     */
    sealed class ScannerResult {

        class ActualScannerResult(
            override val data: String,
            override val length: Int,
            override val aimId: Byte,
            override val aimModifier: Byte,
            override val codeId: Byte
        ) : ScannerResult()

        class NoScannerResult(
            override val data: String?,
            override val length: Int,
            override val aimId: Byte?,
            override val aimModifier: Byte?,
            override val codeId: Byte?
        ) : ScannerResult()

        /**
         * For results built through invoke, NoScannerResult has length -1 and returns false.
         * Callers must opt in to ExperimentalContracts to call it.
         */
        @ExperimentalContracts
        fun isActualResult(): Boolean {
            return length >= 0
        }

        abstract val data: String?
        abstract val length: Int
        abstract val aimId: Byte?
        abstract val aimModifier: Byte?
        abstract val codeId: Byte?

        companion object {
            // Example: invoke("123", 3, a, m, c) with all non-null gives ActualScannerResult of
            // length 3. invoke("123", 3, null, m, c) gives NoScannerResult with length -1, with
            // its data kept as "123".
            operator fun invoke(data: String?, length: Int, aimId: Byte?, aimModifier: Byte?, codeId: Byte?): ScannerResult = when {
                data == null || aimId == null || aimModifier == null || codeId == null || length == -1 -> NoScannerResult(data, -1, aimId, aimModifier, codeId)
                else -> ActualScannerResult(data, length, aimId, aimModifier, codeId)
            }
        }
    }

    /**
     * The flags are read and written from client calls and from the scan coroutine on
     * Dispatchers.Default. They are volatile so the busy-waits in shutdown and the loop's
     * runThread check see each change.
     */
    internal class RunningState {
        @Volatile
        var attached = false

        /**
         * True from the start of each decode attempt until its finally block, and shutdown spins
         * on it.
         */
        @Volatile
        var decoding = false

        /**
         * Read by the keep-going listener and by the continuous retry check in scan.
         */
        @Volatile
        var keepGoing = false

        /**
         * True only while scan's while loop runs, and shutdown spins on it after waking the loop.
         */
        @Volatile
        var threadRunning = false

        /**
         * runThread is set to true by initialise and to false by shutdown. Setting it to false ends
         * the scan loop.
         */
        @Volatile
        var runThread = true

        /**
         * Reset to zero at the start of each MULTI attempt and incremented once per read in
         * handleMultiResult. Each of these updates is atomic.
         */
        val multiScanCount = AtomicInteger(0)
    }
}
