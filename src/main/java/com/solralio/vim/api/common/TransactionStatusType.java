package com.solralio.vim.api.common;

/**
 * Which transaction a transaction status request asks about.
 */
public enum TransactionStatusType {
    LastTransaction,
    OngoingTransaction
}
