package com.zebra.zq110;

/**
 * The ZQ110 printer library; D switches its debug logging on.
 */
public final class ZQ110 {
    public static final boolean D = false;
}
