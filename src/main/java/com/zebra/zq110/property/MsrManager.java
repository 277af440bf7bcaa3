/*
 * Parses magnetic-stripe track data from two kinds of byte input and holds the last result per
 * track. handleMsrData reads a framed message whose second byte selects which tracks it carries,
 * and copies each track into a fixed-size buffer. handleMultiByteSentinelMode instead cuts tracks
 * out of raw data using the start and end sentinel strings stored earlier by setSentinelCharacter,
 * so that method must run first for each track it should find. Both fill mTrackDatas, which
 * getTrackDatas hands out and clearMsrData empties.
 */
package com.zebra.zq110.property;

import android.util.Log;

import com.zebra.zq110.ZQ110;
import com.zebra.zq110.utility.Utility;

import java.nio.ByteBuffer;

public final class MsrManager {
    public static final String TAG = "MsrManager";
    /**
     * Copied from ZQ110.D when the class loads; it is not final, so debug logging can be switched
     * later.
     */
    public static  boolean D = ZQ110.D;


    private static final int TRACK1_MAX_DATA_LENGTH = 76;
    private static final int TRACK2_MAX_DATA_LENGTH = 37;
    private static final int TRACK3_MAX_DATA_LENGTH = 104;

    /**
     * Slot 0 to 2 holds tracks 1 to 3; a null slot means that track was absent from the last
     * parsed input.
     */
    private byte[][] mTrackDatas = new byte[3][];
    private String[] mStartSentinelCharacters = new String[3];
    private String[] mEndSentinelCharacters = new String[3];
    /* track1 , track2, track3 */


    public void setSentinelCharacter(byte[] sentinelCharacters, int track) {
        if (D) Log.d(TAG, "setSentinelCharacter(" + Utility.toHexString(sentinelCharacters) + ", " + track + ")");
        int separator = linearSearch(sentinelCharacters, 0, sentinelCharacters.length,(byte) 0x1F);
        if (D) Log.d(TAG, "[" + separator + "] linearSearch()");
        mStartSentinelCharacters[track - 1] = new String(sentinelCharacters, 3,
                separator - 3);
        mEndSentinelCharacters[track - 1] = new String(sentinelCharacters,
                separator + 1, sentinelCharacters.length - 1 - (separator + 1));
    }

    private int linearSearch(byte[] data, int start, int end, byte value) {
        int i;
        for (i = start; i < end; i++) {
            if (data[i] == value) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the first index in [start, end) where the whole pattern fits before end, or -1. An
     * empty pattern matches at start.
     */
    private int linearSearch(byte[] data, int start, int end, byte[] value) {
        int i;
        for (i = start; i < end; i++) {
            int count = 0;
            for (int j = 0; j < value.length; j++) {
                if (i + j >= end || value[j] != data[i + j])
                    break;
                count++;
            }
            if (count == value.length) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Tracks are searched in order, each from just past the previous track's end sentinel and CR
     * LF, so their data must appear in track order. The result reflects only the last configured
     * track whose start sentinel was found.
     */
    public boolean handleMultiByteSentinelMode(byte[] data) {
        if (D) Log.d(TAG, "handleMultiByteSentinelMode(" + Utility.toHexString(data) + ")");
        boolean res = false;
        int searchOffset = 0;
        for (int i = 0; i < 3; i++) {
            if (mStartSentinelCharacters[i] != null && mEndSentinelCharacters[i] != null) {
                byte[] startSentinelCharacters = mStartSentinelCharacters[i].getBytes();
                byte[] endSentinelCharacters = mEndSentinelCharacters[i].getBytes();
                ByteBuffer bb = ByteBuffer.allocate(2 + endSentinelCharacters.length);
                bb.put(endSentinelCharacters);
                bb.put(new byte[]{0x0D, 0x0A});
                int start = linearSearch(data, searchOffset, data.length, startSentinelCharacters);
                if (start >= searchOffset) {
                    int end = linearSearch(data, searchOffset, data.length, bb.array());
                    if (end > 0) {
                        mTrackDatas[i] = Utility.copyOfRange(data, start
                                + startSentinelCharacters.length, end);
                        searchOffset = end + bb.capacity();
                        res = true;
                    } else {
                        res = false;
                    }
                }
            }
        }
        return res;
    }

    public void clearMsrData() {
        for (int i = 0; i < mTrackDatas.length; i++) {
            mTrackDatas[i] = null;
        }
    }

    public byte[][] getTrackDatas() {
        return mTrackDatas;
    }

    /**
     * Returns the next read index: in the 0x1C mode, one past the stop point so the separator is
     * skipped; otherwise the index of ETX. For example, offset 6 with 0x1C at 10 copies 4 bytes
     * and returns 11. Unfilled bytes of to stay zero.
     */
    private int copyTrackData(byte[] to, byte[] data, int offset, boolean seperatorLF) {
        // if separator is 0x1C, copy until it is met.
        int i;
        if (seperatorLF) {
            for (i = offset; i - offset < to.length && i < data.length && data[i] != 0x1C; i++) {
                to[i - offset] = data[i];
            }
            return i + 1;
        } else {
            // otherwise copy until ETX CR LF is met or to's length is reached.
            for (i = offset; i - offset < to.length && i < data.length; i++) {
                if (i + 2 < data.length && data[i] == 0x03 && data[i + 1] == 0x0D && data[i + 2] == 0x0A) {
                    break;
                }
                to[i - offset] = data[i];
            }
            return i;
        }
    }

    public boolean handleMsrData(byte[] data) {
        if (data.length < 2) {
            return false;
        }
        // The length test comes first so the || chain stops before reading indexes 2 to 4 of a
        // short array. Input is rejected only when the frame check fails and the Utility search
        // also gives at most 0.
        if ((data.length <=8 || data[0] != 0x02 || data[1] < 0x41 || data[1] > 0x46  ||
                data[2] != 0x31 || data[3] != 0x31 || data[4] != 0x1C ||
                data[data.length - 3] != 0x03 || data[data.length - 2] != 0x0D || data[data.length - 1] != 0x0A)
                && Utility.linearSearch(data, new byte[] {}) <= 0) {
            return false;
        }
        int i;
        // A to F select tracks 1, 2, 1+2, 3, 2+3 and 1+2+3. Single-track frames start at offset 5,
        // right after the 0x1C at index 4; multi-track frames start at 6, and each track but the
        // last stops at 0x1C.
        switch (data[1]) {
        case 0x41: // A
            mTrackDatas[0] = new byte[TRACK1_MAX_DATA_LENGTH];
            mTrackDatas[1] = null;
            mTrackDatas[2] = null;
            copyTrackData(mTrackDatas[0], data, 5, false);
            break;
        case 0x42: // B
            mTrackDatas[0] = null;
            mTrackDatas[1] = new byte[TRACK2_MAX_DATA_LENGTH];
            mTrackDatas[2] = null;
            copyTrackData(mTrackDatas[1], data, 5, false);
            break;
        case 0x43: // C
            mTrackDatas[0] = new byte[TRACK1_MAX_DATA_LENGTH];
            mTrackDatas[1] = new byte[TRACK2_MAX_DATA_LENGTH];
            mTrackDatas[2] = null;
            i = copyTrackData(mTrackDatas[0], data, 6, true);
            copyTrackData(mTrackDatas[1], data, i, false);
            break;
        case 0x44: // D
            mTrackDatas[0] = null;
            mTrackDatas[1] = null;
            mTrackDatas[2] = new byte[TRACK3_MAX_DATA_LENGTH];
            copyTrackData(mTrackDatas[2], data, 5, false);
            break;
        case 0x45: // E
            mTrackDatas[0] = null;
            mTrackDatas[1] = new byte[TRACK2_MAX_DATA_LENGTH];
            mTrackDatas[2] = new byte[TRACK3_MAX_DATA_LENGTH];
            i = copyTrackData(mTrackDatas[1], data, 6, true);
            copyTrackData(mTrackDatas[2], data, i, false);
            break;
        case 0x46: // F
            mTrackDatas[0] = new byte[TRACK1_MAX_DATA_LENGTH];
            mTrackDatas[1] = new byte[TRACK2_MAX_DATA_LENGTH];
            mTrackDatas[2] = new byte[TRACK3_MAX_DATA_LENGTH];
            i = copyTrackData(mTrackDatas[0], data, 6, true);
            i = copyTrackData(mTrackDatas[1], data, i, true);
            copyTrackData(mTrackDatas[2], data, i, false);
        }
        return true;
    }
}
