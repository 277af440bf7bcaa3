package com.solralio.vim.internal.b;

import com.solralio.vim.api.configuration.VimConfig;
import com.solralio.vim.internal.system_information_collector.SystemInformation;

/**
 * The configuration of the VIM last created, for the classes that are not handed it. One instance,
 * reached under this name and as {@link SingleVimConfigHolder}.
 */
public class VimConfigHolder {
    VimConfig vimConfig;
    SystemInformation systemInformation;

    VimConfigHolder() {
    }

    /**
     * Never null; the config it holds is null until a VIM is created.
     */
    public static VimConfigHolder getInstance() {
        return SingleVimConfigHolder.get();
    }

    public VimConfig getVimConfig() {
        return vimConfig;
    }

    public SystemInformation getSystemInformation() {
        return systemInformation;
    }
}
