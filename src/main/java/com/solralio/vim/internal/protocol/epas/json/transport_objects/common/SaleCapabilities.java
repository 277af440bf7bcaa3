package com.solralio.vim.internal.protocol.epas.json.transport_objects.common;

/**
 * Constant names are the wire values.
 */
public enum SaleCapabilities {
 CashierStatus,
 CashierError,
 CashierDisplay,
 POIReplication,
 CashierInput,
 CustomerDisplay,
 CustomerError,
 CustomerInput,
 PrinterReceipt
}
