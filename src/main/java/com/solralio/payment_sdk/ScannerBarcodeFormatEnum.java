package com.solralio.payment_sdk;

/** Barcode formats the scanner reads. */
public enum ScannerBarcodeFormatEnum {
    QR_CODE, CODE_128, CODE_39, EAN_13, EAN_8, UPC_A, UPC_E, PDF_417, DATA_MATRIX
}
