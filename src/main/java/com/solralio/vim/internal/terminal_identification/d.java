package com.solralio.vim.internal.terminal_identification;

/**
 * Answers the identification of one terminal: the first answer counts, later ones do nothing.
 */
public class d {
    private final com.solralio.vim.internal.terminal_identification.protocol.a identification;

    public d(com.solralio.vim.internal.terminal_identification.protocol.a identification) {
        this.identification = identification;
    }

    public void a() {
        identification.b();
    }

    public void b() {
        identification.c();
    }
}
