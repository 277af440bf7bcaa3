package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

/**
 * A data class that represents the settings object
 * for TRIOPTIC barcodes that the decoder library
 * expects.
 *
 * Only one option exists, whether to try to decode
 * TRIOPTIC barcodes or not.
 */
data class TriopticSettings(val enable: Boolean? = null)
