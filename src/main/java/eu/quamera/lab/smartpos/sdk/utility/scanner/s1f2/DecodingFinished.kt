package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

/**
 * Printed by `shutdown` when decoding has finished.
 */
internal object DecodingFinished : () -> String {
    /**
     * Constant text; the string is produced only when this is invoked.
     */
    override fun invoke(): String = "Decoding finished"
}
