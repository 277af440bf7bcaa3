package com.solralio.vim.api.configuration;

/**
 * Level of the VIM log.
 */
public enum VimLogLevel {
    ERROR,
    WARN,
    INFO,
    DEBUG,
    TRACE,
    ALL
}
