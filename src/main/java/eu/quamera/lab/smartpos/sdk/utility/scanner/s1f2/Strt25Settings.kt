package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

/**
 * An implementation of [EnableAndLengthsSettings], used
 * to determine whether the scanner should try to
 * decode STRT_25 barcodes or not, as well as specifying
 * a min and max size for the decoded data.
 */
data class Strt25Settings(
    override val enable: Boolean? = null,
    override val minLength: Int = -1,
    override val maxLength: Int = -1
) : EnableAndLengthsSettings
