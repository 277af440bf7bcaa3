package com.solralio.vim.internal.protocol;

import com.solralio.vim.api.terminal_information.TerminalInformation;

/**
 * The {@link ProtocolHandler} of one terminal, as the VIM keeps it.
 */
public class c extends ProtocolHandler {

    public c(com.solralio.vim.internal.e.c transport, TerminalInformation terminalInformation) {
        super(transport, terminalInformation);
    }

    /**
     * The terminal's current connection.
     */
    public com.solralio.vim.internal.e.c a() {
        return getTransport();
    }

    /**
     * Goes on over the terminal's new connection; the old one is closed.
     */
    public void a(com.solralio.vim.internal.e.c transport) {
        handover(transport);
    }

    /**
     * Closes the connection.
     */
    public void b() {
        close();
    }
}
