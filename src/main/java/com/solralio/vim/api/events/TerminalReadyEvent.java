package com.solralio.vim.api.events;

import com.solralio.vim.api.Terminal;

/**
 * A terminal was accepted and is ready; its API is reached through {@link Terminal#getVimApi}.
 */
public class TerminalReadyEvent {
    private final Terminal terminal;

    public TerminalReadyEvent(Terminal terminal) {
        this.terminal = terminal;
    }

    public Terminal getTerminal() {
        return terminal;
    }

    @Override
    public String toString() {
        return "TerminalReadyEvent{" +
                "terminalInformation=" + terminal.getTerminalInformation() +
                '}';
    }
}
