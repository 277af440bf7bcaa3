package com.solralio.vim.api.device_requests.print;

/**
 * Reply channel of a print request.
 */
public interface PrintReceiver {
}
