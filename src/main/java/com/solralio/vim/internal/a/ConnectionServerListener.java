package com.solralio.vim.internal.a;

import com.solralio.vim.api.terminal_information.TerminalInformation;

/**
 * What the connection server reports to the VIM.
 */
public interface ConnectionServerListener {

    void onUnableToListenToConnection(int terminalListeningPort);

    /**
     * A terminal identified itself and waits to be accepted or rejected.
     */
    void onTerminalConnectionEventHandler(VimTerminalConnectionEvent terminalConnectionEvent);

    /**
     * An accepted terminal is ready.
     */
    void onTerminalReadyEventHandler(com.solralio.vim.internal.terminal_identification.protocol.VimTerminalReadyEvent terminalReadyEvent);

    boolean isTerminalAlreadyConnected(TerminalInformation terminalInformation);
}
