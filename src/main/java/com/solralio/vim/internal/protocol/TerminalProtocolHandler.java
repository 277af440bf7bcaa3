package com.solralio.vim.internal.protocol;

import com.solralio.vim.api.terminal_information.TerminalInformation;
import com.solralio.vim.internal.e.TerminalTransport;

/**
 * The {@link ProtocolHandler} of one terminal, as the VIM keeps it.
 */
public class TerminalProtocolHandler extends ProtocolHandler {

    public TerminalProtocolHandler(TerminalTransport transport, TerminalInformation terminalInformation) {
        super(transport, terminalInformation);
    }

    /**
     * The terminal's current connection.
     */
    public TerminalTransport getCurrentTransport() {
        return getTransport();
    }

    /**
     * Goes on over the terminal's new connection; the old one is closed.
     */
    public void handoverTransport(TerminalTransport transport) {
        handover(transport);
    }

    /**
     * Closes the connection.
     */
    public void closeTransport() {
        close();
    }
}
