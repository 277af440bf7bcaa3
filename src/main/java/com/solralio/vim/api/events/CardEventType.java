package com.solralio.vim.api.events;

/**
 * Card movement reported by a terminal; the names match the wire events.
 */
public enum CardEventType {
    CardInserted,
    CardRemoved
}
