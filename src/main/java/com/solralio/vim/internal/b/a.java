package com.solralio.vim.internal.b;

import com.solralio.vim.api.configuration.VimConfig;
import com.solralio.vim.internal.system_information_collector.SystemInformation;

/**
 * The one {@link VimConfigHolder}.
 */
public final class a extends VimConfigHolder {
    private static final a INSTANCE = new a();

    private a() {
    }

    public static synchronized void a(VimConfig vimConfig, SystemInformation systemInformation) {
        INSTANCE.vimConfig = vimConfig;
        INSTANCE.systemInformation = systemInformation;
    }

    public static a a() {
        return INSTANCE;
    }

    public VimConfig b() {
        return vimConfig;
    }
}
