package com.solralio.payment_sdk;

/** Whether the barcode scanner beeps after a read. */
public enum BarcodeAutoBeepEnum {
    ON, OFF
}
