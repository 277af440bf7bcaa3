package com.solralio.vim.internal.a;

import com.solralio.vim.api.terminal_information.TerminalInformation;
import com.solralio.vim.internal.terminal_identification.d;

/**
 * A terminal that identified itself, with the handle that accepts or rejects it.
 */
public class c {
    private final TerminalInformation terminalInformation;
    private final d acceptor;

    public c(TerminalInformation terminalInformation, d acceptor) {
        this.terminalInformation = terminalInformation;
        this.acceptor = acceptor;
    }

    public TerminalInformation a() {
        return terminalInformation;
    }

    public d b() {
        return acceptor;
    }

    /**
     * Accepts the terminal with no one asked.
     */
    public void c() {
        acceptor.a();
    }
}
