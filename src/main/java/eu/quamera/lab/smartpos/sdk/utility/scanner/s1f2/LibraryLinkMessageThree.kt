package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

/**
 * Printed by `shutdown` when the decoder library cannot link
 * (third of three such messages).
 */
internal object LibraryLinkMessageThree : () -> String {
    /**
     * Same text as messages one and two; only the object differs.
     */
    override fun invoke(): String =
        "Library cannot link, please use this.isSupported to check compatibility"
}
