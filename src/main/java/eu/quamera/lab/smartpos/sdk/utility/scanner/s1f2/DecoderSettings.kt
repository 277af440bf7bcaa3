package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

data class DecoderSettings @JvmOverloads constructor(
        /** Optional scan mode (defaults to single mode) */
        val scanMode: ScanMode = ScanMode.SINGLE,

        /** Optional number of tags to read in multi scan mode (defaults to 1) */
        val multiScanLimit: Int = 1,

        /** Optional timeout for the device attempting to decode a barcode in ms (defaults to 10000ms) */
        val decodeTimeout: Int = 10000,

        /** Number of scan attempts the operator has to scan a barcode before exiting (defaults to 800) */
        val decodeAttemptLimit: Int = 800,

        /** Time (in ms) to wait between continuous scans (defaults to 500ms) */
        val continuousScanWait: Long = 500,

        /** Scanner light settings (defaults to aimer only) */
        val lightSettings: LightSettings = LightSettings.AIMER_ONLY
)
