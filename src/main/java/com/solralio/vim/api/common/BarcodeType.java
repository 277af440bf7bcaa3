/*
 * Symbology kinds accepted by Barcode.Builder.barcodeType, including an Unknown value.
 */
package com.solralio.vim.api.common;

public enum BarcodeType
{
    Unknown,
    EAN8,
    EAN13,
    UPCA,
    Code25,
    Code128,
    PDF417
}
