package com.solralio.payment_sdk;

/** Payment instrument of a transaction. */
public enum InstrumentType {
    CARD, ALTERNATIVE_PAYMENT, CASH
}
