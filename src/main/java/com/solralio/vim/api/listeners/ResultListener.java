package com.solralio.vim.api.listeners;

/**
 * Listener of operation results.
 */
public interface ResultListener {
}
