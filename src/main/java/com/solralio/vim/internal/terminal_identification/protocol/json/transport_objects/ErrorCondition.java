package com.solralio.vim.internal.terminal_identification.protocol.json.transport_objects;

/**
 * Why an identification failed. Constant names are the wire values.
 */
public enum ErrorCondition {
    Refusal,
    MessageFormat,
    UnavailableService
}
