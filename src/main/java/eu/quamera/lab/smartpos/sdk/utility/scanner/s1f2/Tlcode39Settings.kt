package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

/**
 * A data class that represents the settings object
 * for TLCODE_39 barcodes that the decoder library
 * expects.
 *
 * Only one option exists, whether to try to decode
 * TLCODE_39 barcodes or not.
 */
data class Tlcode39Settings(val enable: Boolean? = null)
