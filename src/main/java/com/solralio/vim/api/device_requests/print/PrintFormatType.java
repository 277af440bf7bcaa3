package com.solralio.vim.api.device_requests.print;

/**
 * Which content of a print request is meant to be read.
 */
public enum PrintFormatType {
    Text,
    Predefined
}
