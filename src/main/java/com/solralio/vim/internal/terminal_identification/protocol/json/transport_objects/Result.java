package com.solralio.vim.internal.terminal_identification.protocol.json.transport_objects;

/**
 * Outcome of an identification. Constant names are the wire values.
 */
public enum Result {
    Success,
    Failure
}
