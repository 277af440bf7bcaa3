package com.solralio.vim.internal.protocol;

import com.solralio.vim.api.terminal_information.TerminalInformation;
import com.solralio.vim.internal.e.TerminalTransport;

/**
 * The {@link ProtocolHandler} of one terminal, as the VIM keeps it.
 */
public class c extends ProtocolHandler {

    public c(TerminalTransport transport, TerminalInformation terminalInformation) {
        super(transport, terminalInformation);
    }

    /**
     * The terminal's current connection.
     */
    public TerminalTransport a() {
        return getTransport();
    }

    /**
     * Goes on over the terminal's new connection; the old one is closed.
     */
    public void a(TerminalTransport transport) {
        handover(transport);
    }

    /**
     * Closes the connection.
     */
    public void b() {
        close();
    }
}
