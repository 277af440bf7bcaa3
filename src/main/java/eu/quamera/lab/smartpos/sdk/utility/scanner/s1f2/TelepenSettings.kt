package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

/**
 * An implementation of [EnableAndLengthsSettings], used
 * to determine whether the scanner should try to
 * decode Telepen barcodes or not, as well as specifying
 * a min and max size for the decoded data.
 *
 * This also supports asking for "old style" decoding.
 */
data class TelepenSettings(
    override val enable: Boolean? = null,
    val oldStyle: Boolean? = null,
    override val minLength: Int = -1,
    override val maxLength: Int = -1
) : EnableAndLengthsSettings
