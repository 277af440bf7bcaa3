package com.solralio.payment_sdk;

/** Operation recorded in a payment history. */
public enum PaymentOperation {
    SALE, REFUND, VOID, PRE_AUTHORIZATION, COMPLETION
}
