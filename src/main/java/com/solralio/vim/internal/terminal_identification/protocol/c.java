package com.solralio.vim.internal.terminal_identification.protocol;

import com.solralio.vim.api.Terminal;
import com.solralio.vim.api.terminal_information.TerminalInformation;

/**
 * An accepted terminal with its new protocol handler.
 */
public class c {
    private final Terminal terminal;
    private final TerminalInformation terminalInformation;
    private final com.solralio.vim.internal.protocol.c protocolHandler;

    public c(Terminal terminal, TerminalInformation terminalInformation, com.solralio.vim.internal.protocol.c protocolHandler) {
        this.terminal = terminal;
        this.terminalInformation = terminalInformation;
        this.protocolHandler = protocolHandler;
    }

    public Terminal a() {
        return terminal;
    }

    public TerminalInformation b() {
        return terminalInformation;
    }

    public com.solralio.vim.internal.protocol.c c() {
        return protocolHandler;
    }
}
