package com.solralio.vim.api.events;

/**
 * What went wrong on a terminal connection.
 */
public enum CommunicationErrorType {
    InvalidMessage,
    ConnectionBroken
}
