package com.solralio.payment_sdk;

/** Amount totals of a basket item. */
public class AmountTotals {

    public static AmountTotals create() {
        return new AmountTotals();
    }
}
