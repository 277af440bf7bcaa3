/*
 * Immutable record of one kind of total: its type, how many transactions it counts, and their
 * summed amount. Values are filled in through the nested Builder and copied field by field by the
 * private constructor. build() performs no checks, so a field left unset stays null, or 0 for the
 * count.
 */
package com.solralio.vim.api.common.transaction_totals;

import java.math.BigDecimal;

public class PaymentTotal {
    private final TransactionTotalType transactionTotalType;
    private final int transactionCount;
    private final java.math.BigDecimal transactionAmount;

    public TransactionTotalType getTransactionTotalType() {
        return transactionTotalType;
    }

    public int getTransactionCount() {
        return transactionCount;
    }

    public BigDecimal getTransactionAmount() {
        return transactionAmount;
    }

    @Override
    public String toString() {
        return "PaymentTotal{" +
                "transactionTotalType=" + transactionTotalType +
                ", transactionCount=" + transactionCount +
                ", transactionAmount=" + transactionAmount +
                '}';
    }

    private PaymentTotal(final Builder builder) {
        transactionTotalType = builder.transactionTotalType;
        transactionCount = builder.transactionCount;
        transactionAmount = builder.transactionAmount;
    }

    public static final class Builder {
        private TransactionTotalType transactionTotalType;
        /**
         * A primitive int, so an unset count reads as 0 rather than null.
         */
        private int transactionCount;
        private java.math.BigDecimal transactionAmount;

        public Builder() {
        }

        public final Builder transactionTotalType(TransactionTotalType val) {
            transactionTotalType = val;
            return this;
        }

        public final Builder transactionCount(int val) {
            transactionCount = val;
            return this;
        }

        public final Builder transactionAmount(BigDecimal val) {
            transactionAmount = val;
            return this;
        }

        /**
         * There is no validation here, unlike the token and signature builders, so any combination
         * of values produces an object, including a negative count or a null amount.
         */
        public final PaymentTotal build() {
            return new PaymentTotal(this);
        }
    }
}
