// Stand-in for the com.hsm.barcode imager decoder library (a device library): one decoded barcode.
package com.hsm.barcode;

public class DecodeResult {
    public String barcodeData = "";
    public int length;
    public byte aimId;
    public byte aimModifier;
    public byte codeId;
    public byte[] byteBarcodeData = new byte[0];
}
