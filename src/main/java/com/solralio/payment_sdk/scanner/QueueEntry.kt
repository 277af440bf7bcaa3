package com.solralio.payment_sdk.scanner

import com.google.zxing.BarcodeFormat

/**
 * One detection of a barcode in a frame, with the times its processing started and ended (ms).
 */
data class QueueEntry(
    val barcode: String,
    val symbology: BarcodeFormat,
    val startTime: Long,
    val endTime: Long
)
