package com.solralio.vim.api;

/**
 * Interface for interacting with a terminal, given by {@link Terminal#getVimApi}.
 */
public interface VimApi {
}
