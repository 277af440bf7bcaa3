package com.solralio.payment_sdk;

/** How the barcode scanner is triggered. */
public enum BarcodeTriggerModeEnum {
    MANUAL, CONTINUOUS, PRESENTATION
}
