package com.solralio.vim.api;

import com.solralio.vim.api.listeners.TerminalConnectListener;
import com.solralio.vim.api.listeners.VimListener;

/**
 * The VIM: listens for payment terminals on the configured port once initialised, and reports
 * them to its {@link VimListener}s. Created by {@link VimFactory}.
 */
public interface Vim {

    /**
     * Asks the listener whether to accept each terminal that is not known yet. Without one, every
     * terminal is accepted.
     */
    void setTerminalConnectListener(TerminalConnectListener listener);

    void removeTerminalConnectListener();

    void addVimListener(VimListener vimListener);

    void removeVimListener(VimListener vimListener);

    /**
     * Starts listening for terminals. At least one VimListener must be added first.
     */
    void initialise();

    /**
     * Stops listening and closes the terminal connections.
     */
    void unInitialise();
}
