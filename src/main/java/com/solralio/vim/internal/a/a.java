package com.solralio.vim.internal.a;

import com.solralio.vim.api.terminal_information.TerminalInformation;

/**
 * What the connection server reports to the VIM.
 */
public interface a {

    void onUnableToListenToConnection(int terminalListeningPort);

    /**
     * A terminal identified itself and waits to be accepted or rejected.
     */
    void onTerminalConnectionEventHandler(c terminalConnectionEvent);

    /**
     * An accepted terminal is ready.
     */
    void onTerminalReadyEventHandler(com.solralio.vim.internal.terminal_identification.protocol.c terminalReadyEvent);

    boolean isTerminalAlreadyConnected(TerminalInformation terminalInformation);
}
