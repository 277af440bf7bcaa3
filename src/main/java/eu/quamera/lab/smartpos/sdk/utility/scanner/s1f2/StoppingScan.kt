package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

/**
 * Printed by `shutdown` when the scan is being stopped.
 */
internal object StoppingScan : () -> String {
    /**
     * Constant text; the string is produced only when this is invoked.
     */
    override fun invoke(): String = "Stopping the scan"
}
