package com.solralio.vim.api.listeners;

import com.solralio.vim.api.device_requests.display.DisplayRequestData;

/**
 * A terminal asks the POS to display something.
 */
public interface DisplayRequestListener {

    void onDisplayRequest(DisplayRequestData displayRequestData);
}
