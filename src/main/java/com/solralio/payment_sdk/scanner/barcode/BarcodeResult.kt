/*
 * Immutable value carrying a confirmed scan's text, symbology ordinal and name, and elapsed time.
 */
package com.solralio.payment_sdk.scanner.barcode

/**
 * barcodeProcessingTime is the last matched entry's endTime minus the first entry's startTime.
 */
data class BarcodeResult(
    val text: String,
    val barcodeFormatId: Int,
    val barcodeFormatStr: String,
    val barcodeProcessingTime: Long
)
