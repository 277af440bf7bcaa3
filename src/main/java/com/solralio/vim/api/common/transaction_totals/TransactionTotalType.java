package com.solralio.vim.api.common.transaction_totals;

/**
 * Kind of a transaction total.
 */
public enum TransactionTotalType {
    Debit,
    Credit,
    Cancelled,
    Failed
}
