package com.solralio.vim.internal.terminal_identification;

/**
 * Answers the identification of one terminal: the first answer counts, later ones do nothing.
 */
public class TerminalAcceptor {
    private final com.solralio.vim.internal.terminal_identification.protocol.TerminalIdentification identification;

    public TerminalAcceptor(com.solralio.vim.internal.terminal_identification.protocol.TerminalIdentification identification) {
        this.identification = identification;
    }

    public void accept() {
        identification.accept();
    }

    public void reject() {
        identification.reject();
    }
}
