package com.solralio.vim.api.common;

/**
 * Administrative service asked from the terminal.
 */
public enum ServiceIdentificationType {
    Configuration,
    SoftwareUpdate,
    Diagnosis
}
