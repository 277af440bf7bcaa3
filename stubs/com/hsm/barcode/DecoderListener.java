// Stand-in for the com.hsm.barcode imager decoder library (a device library): what the decoder asks while it decodes.
package com.hsm.barcode;

public interface DecoderListener {
    /** Asked while a decode waits; false ends the wait. */
    boolean onKeepGoingCallback();

    /** Told of each read of a multi decode, which the getters then give; false ends the decode. */
    boolean onMultiReadCallback();
}
