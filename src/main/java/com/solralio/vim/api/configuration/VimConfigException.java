/*
 * Checked exception thrown by the configuration builder for a missing logging binding or an
 * invalid setting.
 */
package com.solralio.vim.api.configuration;

public class VimConfigException extends Exception {

    public VimConfigException(final String message) {
        super(message);
    }

    public VimConfigException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
