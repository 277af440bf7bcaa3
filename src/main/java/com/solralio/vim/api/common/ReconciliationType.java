package com.solralio.vim.api.common;

/**
 * Kind of reconciliation asked from the terminal.
 */
public enum ReconciliationType {
    SaleReconciliation,
    AcquirerSynchronisation,
    AcquirerReconciliation,
    PreviousReconciliation
}
