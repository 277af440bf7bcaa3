package com.solralio.vim.api.common;

/**
 * Type of receipt (document): CustomerReceipt or CashierReceipt
 */
public enum DocumentType
{
    /**
     * Reordering these constants changes their ordinal() and compareTo results.
     */
    CashierReceipt,
    CustomerReceipt
}
