package com.solralio.payment_sdk;

/** Type of a host transaction. */
public enum TransactionType {
    SALE, REFUND, PRE_AUTHORIZATION, COMPLETION, VOID, BALANCE_INQUIRY
}
