package com.solralio.vim.api.device_requests.display;

/**
 * Which content of a display request is meant to be read.
 */
public enum DisplayFormatType {
    Text,
    Predefined,
    Signature
}
