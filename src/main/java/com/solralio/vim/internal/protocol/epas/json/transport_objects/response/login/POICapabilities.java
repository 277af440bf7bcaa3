/*
 * Capabilities a terminal can report when logging in: displays, error and input units, printers
 * and card readers.
 */
package com.solralio.vim.internal.protocol.epas.json.transport_objects.response.login;

/**
 * Constant names are the wire values.
 */
public enum POICapabilities {
 CashierDisplay,
 CashierError,
 CashierInput,
 CustomerDisplay,
 CustomerError,
 CustomerInput,
 PrinterReceipt,
 PrinterDocument,
 PrinterVoucher,
 MagStripe,
 ICC,
 EMVContactless
}
