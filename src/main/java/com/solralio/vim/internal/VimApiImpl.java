/*
 * Holds one terminal's protocol handler together with the information that terminal identified
 * itself with, both fixed at construction, as the implementation of the VimApi interface for that
 * terminal.
 */
package com.solralio.vim.internal;

import com.solralio.vim.api.VimApi;
import com.solralio.vim.api.terminal_information.TerminalInformation;
import com.solralio.vim.internal.protocol.ProtocolHandler;

/**
 * The API of one terminal, talking through that terminal's protocol handler.
 */
public class VimApiImpl implements VimApi {
    private final ProtocolHandler protocolHandler;
    private final TerminalInformation terminalInformation;

    public VimApiImpl(ProtocolHandler protocolHandler, TerminalInformation terminalInformation) {
        this.protocolHandler = protocolHandler;
        this.terminalInformation = terminalInformation;
    }
}
