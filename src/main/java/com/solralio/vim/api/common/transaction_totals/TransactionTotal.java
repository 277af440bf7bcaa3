/*
 * Immutable grouping of totals for one payment instrument type, card brand and currency, tagged
 * with a host reconciliation id and holding a list of PaymentTotal entries. Values go through the
 * nested Builder, and build() hands it, unvalidated, to the private constructor, which copies each
 * field. The only change made on the way is that a missing totals list becomes an empty one, so
 * getPaymentTotals() never returns null.
 */
package com.solralio.vim.api.common.transaction_totals;

import com.solralio.vim.api.common.CurrencyType;
import com.solralio.vim.api.common.payment_instrument_data.PaymentInstrumentType;

public class TransactionTotal {
    private final PaymentInstrumentType paymentInstrumentType;
    private final String hostReconciliationId;
    private final String cardBrand;
    private final CurrencyType paymentCurrency;
    /**
     * Never null after construction. It holds either the exact list given to the builder, so later
     * changes to that list show through here, or Collections.emptyList(), which rejects additions
     * with UnsupportedOperationException.
     */
    private final java.util.List<PaymentTotal> paymentTotals;

    public PaymentInstrumentType getPaymentInstrumentType() {
        return paymentInstrumentType;
    }

    public String getHostReconciliationId() {
        return hostReconciliationId;
    }

    public String getCardBrand() {
        return cardBrand;
    }

    public CurrencyType getPaymentCurrency() {
        return paymentCurrency;
    }

    public java.util.List<PaymentTotal> getPaymentTotals() {
        return paymentTotals;
    }

    @Override
    public String toString() {
        return "TransactionTotal{" +
                "paymentInstrumentType=" + paymentInstrumentType +
                ", hostReconciliationId='" + hostReconciliationId + '\'' +
                ", cardBrand='" + cardBrand + '\'' +
                ", paymentCurrency=" + paymentCurrency +
                ", paymentTotals=" + paymentTotals +
                '}';
    }

    private TransactionTotal(final Builder builder) {
        paymentInstrumentType = builder.paymentInstrumentType;
        hostReconciliationId = builder.hostReconciliationId;
        cardBrand = builder.cardBrand;
        paymentCurrency = builder.paymentCurrency;
        // Replacing null with an empty list lets callers loop over the totals without a null
        // check; for example, if paymentTotals() was never called on the builder, the list has
        // size 0.
        paymentTotals = builder.paymentTotals != null ? builder.paymentTotals : java.util.Collections.emptyList();
    }

    public static final class Builder {
        private PaymentInstrumentType paymentInstrumentType;
        private String hostReconciliationId;
        private String cardBrand;
        private CurrencyType paymentCurrency;
        private java.util.List<PaymentTotal> paymentTotals;

        public Builder() {
        }

        public final Builder paymentInstrumentType(PaymentInstrumentType val) {
            paymentInstrumentType = val;
            return this;
        }

        public final Builder hostReconciliationId(String val) {
            hostReconciliationId = val;
            return this;
        }

        public final Builder cardBrand(String val) {
            cardBrand = val;
            return this;
        }

        public final Builder paymentCurrency(CurrencyType val) {
            paymentCurrency = val;
            return this;
        }

        public final Builder paymentTotals(java.util.List<PaymentTotal> val) {
            paymentTotals = val;
            return this;
        }

        public final TransactionTotal build() {
            return new TransactionTotal(this);
        }
    }
}
