package com.solralio.vim.internal.a;

import com.solralio.vim.api.terminal_information.TerminalInformation;
import com.solralio.vim.internal.terminal_identification.TerminalAcceptor;

/**
 * A terminal that identified itself, with the handle that accepts or rejects it.
 */
public class VimTerminalConnectionEvent {
    private final TerminalInformation terminalInformation;
    private final TerminalAcceptor acceptor;

    public VimTerminalConnectionEvent(TerminalInformation terminalInformation, TerminalAcceptor acceptor) {
        this.terminalInformation = terminalInformation;
        this.acceptor = acceptor;
    }

    public TerminalInformation getTerminalInformation() {
        return terminalInformation;
    }

    public TerminalAcceptor getAcceptor() {
        return acceptor;
    }

    /**
     * Accepts the terminal with no one asked.
     */
    public void accept() {
        acceptor.accept();
    }
}
