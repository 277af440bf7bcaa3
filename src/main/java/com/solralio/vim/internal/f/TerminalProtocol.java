/*
 * Pairs a terminal with the TerminalProtocolHandler used for it. Both are fixed at construction,
 * so code holding this object can reach either one.
 */
package com.solralio.vim.internal.f;

import com.solralio.vim.api.Terminal;

/**
 * A known terminal with its protocol handler.
 */
public class TerminalProtocol {
    private final Terminal terminal;
    private final com.solralio.vim.internal.protocol.TerminalProtocolHandler protocolHandler;

    public TerminalProtocol(Terminal terminal, com.solralio.vim.internal.protocol.TerminalProtocolHandler protocolHandler) {
        this.terminal = terminal;
        this.protocolHandler = protocolHandler;
    }

    public Terminal getTerminal() {
        return terminal;
    }

    public com.solralio.vim.internal.protocol.TerminalProtocolHandler getProtocolHandler() {
        return protocolHandler;
    }
}
