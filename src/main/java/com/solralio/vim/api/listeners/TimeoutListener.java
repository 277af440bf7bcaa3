package com.solralio.vim.api.listeners;

import com.solralio.vim.api.common.TimeoutReason;

/**
 * A request to a terminal timed out.
 */
public interface TimeoutListener {

    void onTimeout(TimeoutReason timeoutReason);
}
