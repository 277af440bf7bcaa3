// Stand-in for the com.hsm.barcode imager decoder library (a device library): one symbology's settings.
package com.hsm.barcode;

public class SymbologyConfig {
    public int symID;
    public int Flags;
    /** Which fields a write applies: 1 Flags, 2 MinLength, 4 MaxLength. */
    public int Mask;
    public int MinLength;
    public int MaxLength;

    public SymbologyConfig(int symID) {
        this.symID = symID;
    }
}
