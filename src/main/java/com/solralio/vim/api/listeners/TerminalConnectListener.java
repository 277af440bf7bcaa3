package com.solralio.vim.api.listeners;

import com.solralio.vim.api.events.TerminalConnectEvent;

/**
 * Decides on each new terminal: the event's acceptTerminal or rejectTerminal answers it.
 */
public interface TerminalConnectListener {

    void onTerminalConnect(TerminalConnectEvent terminalConnectEvent);
}
