package com.solralio.vim.api.events;

/**
 * The two states a ConnectionChangedEvent can report.
 */
public enum ConnectionChangedEventType {
    /**
     * Communication closed.
     */
    Closed,

    /**
     * Communication reestablished.
     */
    Reestablished
}
