package com.solralio.vim.api.common;

/**
 * Type of available capability
 */
public enum EcrCapabilitiesType
{
    /**
     * Cashier's display capability
     */
    CashierStatus,

    /**
     * Cashier's display capability
     */
    CashierError,

    /**
     * Cashier's display capability
     */
    CashierDisplay,

    /**
     * Copy from terminal capability
     */
    TerminalReplication,

    /**
     * Cashier's input capability
     */
    CashierInput,

    /**
     * Customer's display capability
     */
    CustomerDisplay,

    /**
     * Customer's display capability
     */
    CustomerError,

    /**
     * Customer's input capability
     */
    CustomerInput,

    /**
     * Printer capability
     */
    PrinterReceipt,

    /**
     * Signature capture capability
     */
    SignatureCapture,

    /**
     * Signature verification capability
     */
    SignatureVerification
}
