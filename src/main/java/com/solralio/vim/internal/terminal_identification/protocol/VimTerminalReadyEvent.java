/*
 * Carries an accepted terminal to the connection listener: TerminalIdentification.accept builds
 * the protocol handler over the identified connection, wraps it in a Terminal, and passes both,
 * with the terminal information, in one read-only event.
 */
package com.solralio.vim.internal.terminal_identification.protocol;

import com.solralio.vim.api.Terminal;
import com.solralio.vim.api.terminal_information.TerminalInformation;

/**
 * An accepted terminal with its new protocol handler.
 */
public class VimTerminalReadyEvent {
    private final Terminal terminal;
    private final TerminalInformation terminalInformation;
    /**
     * The same handler object the Terminal was built with, so the listener can hand over or close
     * the terminal's connection through it.
     */
    private final com.solralio.vim.internal.protocol.TerminalProtocolHandler protocolHandler;

    public VimTerminalReadyEvent(Terminal terminal, TerminalInformation terminalInformation, com.solralio.vim.internal.protocol.TerminalProtocolHandler protocolHandler) {
        this.terminal = terminal;
        this.terminalInformation = terminalInformation;
        this.protocolHandler = protocolHandler;
    }

    public Terminal getTerminal() {
        return terminal;
    }

    public TerminalInformation getTerminalInformation() {
        return terminalInformation;
    }

    public com.solralio.vim.internal.protocol.TerminalProtocolHandler getProtocolHandler() {
        return protocolHandler;
    }
}
