package com.solralio.vim.internal.f;

import java.nio.charset.StandardCharsets;

/**
 * Text checks.
 */
public class StringValidator {

    /**
     * True if the text can be written as UTF-8, that is, it holds no lone surrogate.
     */
    public static boolean isValidUtf8(String text) {
        return StandardCharsets.UTF_8.newEncoder().canEncode(text);
    }
}
