/*
 * BarcodeConfig groups the scanner trigger mode, auto-beep setting and the list of barcode formats
 * to scan. It is filled once by the constructor and read back through getters. Its final fields
 * keep the same references, but the format list itself can still change.
 */
package com.solralio.payment_sdk;

import java.util.ArrayList;

public final class BarcodeConfig {
    
    public BarcodeConfig(
            BarcodeTriggerModeEnum triggerMode,
            BarcodeAutoBeepEnum autoBeep,
            ArrayList<ScannerBarcodeFormatEnum> scannerFormats) {
        this.mTriggerMode = triggerMode;
        this.mAutoBeep = autoBeep;
        // Only the list reference is stored, so changes the caller makes to that ArrayList later,
        // or makes through getScannerFormats, show up in this config.
        this.mScannerFormats = scannerFormats;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BarcodeConfig");
        sb.append("{");
        sb.append("mTriggerMode");
        sb.append("=");
        sb.append(mTriggerMode);
        sb.append(",");
        sb.append("mAutoBeep");
        sb.append("=");
        sb.append(mAutoBeep);
        sb.append(",");
        sb.append("mScannerFormats");
        sb.append("=");
        // The list prints via ArrayList.toString, e.g. [A, B] for two formats, nested inside the
        // braces.
        sb.append(mScannerFormats);
        sb.append("}");
        return sb.toString();
    }

    final BarcodeTriggerModeEnum mTriggerMode;
    
    final BarcodeAutoBeepEnum mAutoBeep;
    
    final ArrayList<ScannerBarcodeFormatEnum> mScannerFormats;
        public BarcodeAutoBeepEnum getAutoBeep() { return mAutoBeep; }

        public ArrayList<ScannerBarcodeFormatEnum> getScannerFormats() { return mScannerFormats; }

        public BarcodeTriggerModeEnum getTriggerMode() { return mTriggerMode; }
    
}
