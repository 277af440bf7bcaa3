/*
 * AllowedPendingSAFAmount pairs a currency string with a Decimal amount in an immutable holder,
 * filled by the constructor and read back through getters or toString.
 */
package com.solralio.payment_sdk;

public final class AllowedPendingSAFAmount {
    
    public AllowedPendingSAFAmount(
            String currency,
            Decimal allowedPendingAmount) {
        this.mCurrency = currency;
        this.mAllowedPendingAmount = allowedPendingAmount;
    }

    /**
     * Yields AllowedPendingSAFAmount{mCurrency=...,mAllowedPendingAmount=...}, where the amount
     * part is whatever the Decimal's own toString returns.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AllowedPendingSAFAmount");
        sb.append("{");
        sb.append("mCurrency");
        sb.append("=");
        sb.append(mCurrency);
        sb.append(",");
        sb.append("mAllowedPendingAmount");
        sb.append("=");
        sb.append(mAllowedPendingAmount);
        sb.append("}");
        return sb.toString();
    }

    final String mCurrency;
    
    final Decimal mAllowedPendingAmount;
        public Decimal getAllowedPendingAmount() { return mAllowedPendingAmount; }

        public String getCurrency() { return mCurrency; }
    
}
