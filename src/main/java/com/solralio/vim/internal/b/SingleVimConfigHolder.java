/*
 * Keeps the single holder, created when the class loads, so that set can replace the config and
 * system information that VimConfigHolder.getInstance hands to other classes.
 */
package com.solralio.vim.internal.b;

import com.solralio.vim.api.configuration.VimConfig;
import com.solralio.vim.internal.system_information_collector.SystemInformation;

/**
 * The one {@link VimConfigHolder}.
 */
public final class SingleVimConfigHolder extends VimConfigHolder {
    private static final SingleVimConfigHolder INSTANCE = new SingleVimConfigHolder();

    private SingleVimConfigHolder() {
    }

    /**
     * Replaces both values together, so the VIM created last determines what every later reader
     * sees.
     */
    public static synchronized void set(VimConfig vimConfig, SystemInformation systemInformation) {
        INSTANCE.vimConfig = vimConfig;
        INSTANCE.systemInformation = systemInformation;
    }

    public static SingleVimConfigHolder get() {
        return INSTANCE;
    }
}
