package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

/**
 * Printed by `shutdown` when the decoder library cannot link
 * (second of three such messages).
 */
internal object LibraryLinkMessageTwo : () -> String {
    /**
     * Same text as messages one and three; only the object differs.
     */
    override fun invoke(): String =
        "Library cannot link, please use this.isSupported to check compatibility"
}
