/*
 * Presents a connecting terminal's information and lets the receiver accept or reject the terminal
 * by forwarding to the TerminalAcceptor given at construction. Unlike the other events it has a
 * public constructor and no builder, and its toString leaves out the acceptor.
 */
package com.solralio.vim.api.events;

import com.solralio.vim.api.terminal_information.TerminalInformation;
import com.solralio.vim.internal.terminal_identification.TerminalAcceptor;

public class TerminalConnectEvent {
    private final TerminalAcceptor vimTerminalAcceptor;
    private final TerminalInformation terminalInformation;

    public TerminalConnectEvent(TerminalAcceptor source, TerminalInformation terminalInformation) {
        this.vimTerminalAcceptor = source;
        this.terminalInformation = terminalInformation;
    }

    public TerminalInformation getTerminalInformation() {
        return terminalInformation;
    }

    public void acceptTerminal() {
        this.vimTerminalAcceptor.accept();
    }

    public void rejectTerminal() {
        this.vimTerminalAcceptor.reject();
    }

    @Override
    public String toString() {
        return "TerminalConnectEvent{" +
                "terminalInformation=" + terminalInformation +
                '}';
    }
}
