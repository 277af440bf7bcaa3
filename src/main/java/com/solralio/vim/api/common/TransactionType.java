package com.solralio.vim.api.common;

/**
 * Kind of a payment transaction.
 */
public enum TransactionType {
    Purchase,
    Refund,
    Reversal
}
