package com.solralio.vim.internal;

/**
 * An internal failure; its message is the error code's name.
 */
public class VimException extends Exception {

    public VimException(ErrorCode errorCode) {
        super(errorCode.name());
    }
}
