package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

/**
 * Printed by `shutdown` when attached is finally set to `false`.
 */
internal object FinallyAttachedFalse : () -> String {
    /**
     * The backticks are literal characters and appear in the printed text.
     */
    override fun invoke(): String = "Finally, setting attached to `false`"
}
