package eu.quamera.lab.smartpos.sdk.utility

/**
 * The SDK's clock.
 */
object SdkTime {
    /**
     * Milliseconds since the Unix epoch.
     */
    @JvmStatic
    fun getNow(): Long = System.currentTimeMillis()
}
