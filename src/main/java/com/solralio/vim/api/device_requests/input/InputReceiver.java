package com.solralio.vim.api.device_requests.input;

/**
 * Reply channel of an input request.
 */
public interface InputReceiver {
}
