package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

/**
 * Printed after `setSymbologySettings` has finished.
 */
internal object SymbologySettingsFinished : () -> String {
    /**
     * Nothing varies between calls, so a single object serves every caller.
     */
    override fun invoke(): String = "Finished setting symbology settings"
}
