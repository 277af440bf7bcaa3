package com.solralio.payment_sdk.scanner

/**
 * The barcode scanner's preferences.
 */
class ScannerPrefs(
    /** How many detections of the same barcode value and symbology confirm a result. */
    var confidenceCount: Int = 3
)

val prefs = ScannerPrefs()
