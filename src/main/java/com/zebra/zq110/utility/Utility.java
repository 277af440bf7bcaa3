package com.zebra.zq110.utility;

import java.util.Arrays;

public final class Utility {
    private Utility() {
    }

    /** "1B 40" for {0x1B, 0x40}. */
    public static String toHexString(byte[] data) {
        return toHexString(data, 0, data.length);
    }

    public static String toHexString(byte[] data, int offset, int length) {
        StringBuilder hex = new StringBuilder(length * 3);
        for (int i = offset; i < offset + length; i++) {
            if (i > offset)
                hex.append(' ');
            hex.append(String.format("%02X", data[i]));
        }
        return hex.toString();
    }

    /** The bytes from index from up to, not including, index to. */
    public static byte[] copyOfRange(byte[] data, int from, int to) {
        return Arrays.copyOfRange(data, from, to);
    }

    /** The first index at which key appears in data, or -1; an empty key is found at 0. */
    public static int linearSearch(byte[] data, byte[] key) {
        for (int i = 0; i + key.length <= data.length; i++) {
            int j = 0;
            while (j < key.length && data[i + j] == key[j])
                j++;
            if (j == key.length)
                return i;
        }
        return -1;
    }
}
