/*
 * Wraps a payment SDK AmountTotals component, which is held unchanged and handed back by
 * getPsdkComp_AmountTotals.
 */
package com.solralio.commerce.entities;

/**
 * Amount totals of a basket item.
 */
public class AmountTotals {

    private final com.solralio.payment_sdk.AmountTotals mPsdkComponent;

    public AmountTotals(com.solralio.payment_sdk.AmountTotals psdkComp) {
        mPsdkComponent = psdkComp;
    }

    public com.solralio.payment_sdk.AmountTotals getPsdkComp_AmountTotals() {
        return mPsdkComponent;
    }
}
