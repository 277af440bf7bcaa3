package com.solralio.vim.internal;

/**
 * Reasons for a {@link VimException}.
 */
public enum ErrorCode {
    VIM_CONFIG_NOT_AVAILABLE
}
