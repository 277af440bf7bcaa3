package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

/**
 * Printed by `shutdown` when the decoder library cannot link
 * (first of three such messages).
 */
internal object LibraryLinkMessageOne : () -> String {
    /**
     * Text matches the other two library-link messages; only the object differs.
     */
    override fun invoke(): String =
        "Library cannot link, please use this.isSupported to check compatibility"
}
