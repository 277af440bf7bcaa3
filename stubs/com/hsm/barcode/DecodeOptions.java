// Stand-in for the com.hsm.barcode imager decoder library (a device library): decode options (-1 keeps a default).
package com.hsm.barcode;

public class DecodeOptions {
    public int DecAttemptLimit;
    public int VideoReverse;
    public int MultiReadCount;
}
