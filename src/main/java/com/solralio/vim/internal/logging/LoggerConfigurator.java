package com.solralio.vim.internal.logging;

import com.solralio.vim.api.configuration.VimConfigException;
import com.solralio.vim.api.configuration.VimLogLevel;

/**
 * Sets up the VIM's log in logLocation for one logging backend.
 */
interface LoggerConfigurator {

    void configure(String logLocation, VimLogLevel logLevel, boolean logAdditivity) throws VimConfigException;
}
