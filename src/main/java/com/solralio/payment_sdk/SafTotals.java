/*
 * Holds a currency, a pending amount and a pending count, all set once in the constructor; the
 * package-private final fields cannot be reassigned, and toString prints all three in declaration
 * order.
 */
package com.solralio.payment_sdk;

public final class SafTotals {

    final String mCurrency;

    final Decimal mPendingAmount;

    final int mPendingCount;

    public SafTotals(String currency, Decimal pendingAmount, int pendingCount) {
        this.mCurrency = currency;
        this.mPendingAmount = pendingAmount;
        this.mPendingCount = pendingCount;
    }

    @Override
    public String toString() {
        return "SafTotals{mCurrency=" + mCurrency + ",mPendingAmount=" + mPendingAmount + ",mPendingCount=" + mPendingCount + "}";
    }

    public String getCurrency() {
        return mCurrency;
    }

    public Decimal getPendingAmount() {
        return mPendingAmount;
    }

    public int getPendingCount() {
        return mPendingCount;
    }
}
