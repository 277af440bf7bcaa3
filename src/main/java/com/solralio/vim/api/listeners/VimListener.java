package com.solralio.vim.api.listeners;

import com.solralio.vim.api.events.TerminalReadyEvent;
import com.solralio.vim.api.events.VimErrorEvent;

/**
 * Notifies the application of terminals that are ready and of VIM errors.
 */
public interface VimListener {

    void onVimError(VimErrorEvent vimErrorEvent);

    void onTerminalReady(TerminalReadyEvent terminalReadyEvent);
}
