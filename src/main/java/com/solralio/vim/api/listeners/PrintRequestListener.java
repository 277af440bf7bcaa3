package com.solralio.vim.api.listeners;

import com.solralio.vim.api.device_requests.print.PrintReceiver;
import com.solralio.vim.api.device_requests.print.PrintRequestData;

/**
 * A terminal asks the POS to print, answered through the receiver.
 */
public interface PrintRequestListener {

    void onPrintRequest(PrintRequestData printRequestData, PrintReceiver printReceiver);
}
