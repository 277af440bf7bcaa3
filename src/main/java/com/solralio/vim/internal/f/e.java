package com.solralio.vim.internal.f;

import com.solralio.vim.api.Terminal;

/**
 * A known terminal with its protocol handler.
 */
public class e {
    private final Terminal terminal;
    private final com.solralio.vim.internal.protocol.c protocolHandler;

    public e(Terminal terminal, com.solralio.vim.internal.protocol.c protocolHandler) {
        this.terminal = terminal;
        this.protocolHandler = protocolHandler;
    }

    public Terminal a() {
        return terminal;
    }

    public com.solralio.vim.internal.protocol.c b() {
        return protocolHandler;
    }
}
