/*
 * Builds immutable transaction requests. A caller picks one of three public builders (purchase,
 * refund or reversal), each of which fixes the transaction type and publishes only some setters,
 * sets values, then calls build(). build() runs the checks in validateParameters and throws
 * IllegalArgumentException at the first failure, so the private constructor is reached only with
 * values that passed them. That constructor copies the builder's fields, draws a service ID from
 * IdSequences instead of taking one from the builder, and snapshots the token request list. The
 * built object has getters only.
 */
package com.solralio.vim.api.parameters;

import com.solralio.vim.api.common.CurrencyType;
import com.solralio.vim.api.common.TransactionId;
import com.solralio.vim.api.common.TransactionType;
import com.solralio.vim.api.common.token.TokenRequest;
import com.solralio.vim.internal.c.IdKind;
import com.solralio.vim.internal.c.IdSequences;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds transaction parameters.
 */
public class TransactionParameters {

    private final String ecrId;
    private final String terminalId;
    /**
     * Not settable through any builder; the constructor fills it from IdSequences on every
     * construction.
     */
    private final String serviceId;
    private final TransactionType transactionType;
    private final TransactionId ecrTransactionId;
    private final TransactionId terminalTransactionId;
    private final CurrencyType currency;
    /**
     * Validated in build() to be greater than zero and at most MAX_AMOUNT; it already includes any
     * cashback.
     */
    private final BigDecimal amount;
    /**
     * Null when no cashback was set; otherwise build() allows it only for purchases and only when
     * it is strictly below amount.
     */
    private final BigDecimal cashbackAmount;
    private final boolean forceOffline;
    private final String ecrToGatewayData;
    /**
     * Unmodifiable snapshot with duplicates already removed by Builder.addTokenRequest.
     */
    private final List<TokenRequest> tokenRequests;

    /**
     * @return ECR ID
     */
    public String getEcrId() {
        return ecrId;
    }

    /**
     * Only required by {@link TransactionType#Reversal}.
     *
     * @return terminal ID
     */
    public String getTerminalId() {
        // May be null for purchases and refunds, since only reversals check it in build().
        return terminalId;
    }

    /**
     * @return service ID
     */
    public String getServiceId() {
        return serviceId;
    }

    /**
     * @return transaction type
     */
    public TransactionType getTransactionType() {
        return transactionType;
    }

    /**
     * Not required by {@link TransactionType#Reversal}.
     *
     * @return ID of the transaction originated at ECR.
     */
    public TransactionId getEcrTransactionId() {
        // Null for reversals built through ReversalBuilder, which offers no setter for it and
        // skips its check.
        return ecrTransactionId;
    }

    /**
     * Only required by {@link TransactionType#Reversal}.
     *
     * @return ID of the transaction originated at payment terminal.
     */
    public TransactionId getTerminalTransactionId() {
        // RefundBuilder can also set this, but build() requires it only for reversals.
        return terminalTransactionId;
    }

    /**
     * @return transaction currency
     */
    public CurrencyType getCurrency() {
        return currency;
    }

    /**
     * @return total amount, inclusive of the cashback amount
     */
    public BigDecimal getAmount() {
        return amount;
    }

    /**
     * The value, if specified, needs to be less than the total amount returned by
     * {@link TransactionParameters#getAmount()}.
     *
     * @return part of the purchase amount given as cash
     */
    public BigDecimal getCashbackAmount() {
        // Returns null when the builder never set a cashback.
        return cashbackAmount;
    }

    /**
     * Decide whether the transaction is processed offline or not.
     * Applicable to a {@link TransactionType#Purchase}.
     * Defaults to '{@code false}'.
     *
     * @return true if the transaction needs to be processed offline. False otherwise.
     */
    public boolean isForceOffline() {
        // Only PurchaseBuilder exposes the setter, so refunds and reversals always report false.
        return forceOffline;
    }

    /**
     * @return additional transaction data to be passed from the ECR to the payment gateway.
     */
    public String getEcrToGatewayData() {
        return ecrToGatewayData;
    }

    /**
     * @return token requests. Not required.
     */
    public List<TokenRequest> getTokenRequests() {
        // The list cannot be changed: add or remove calls on it throw
        // UnsupportedOperationException.
        return tokenRequests;
    }

    @Override
    public String toString() {
        // Prints every field as stored, including the raw ecr-to-gateway data and each token
        // request through its own toString.
        return "TransactionParameters{" +
                "ecrId='" + ecrId + '\'' +
                ", terminalId='" + terminalId + '\'' +
                ", serviceId='" + serviceId + '\'' +
                ", transactionType=" + transactionType +
                ", ecrTransactionId=" + ecrTransactionId +
                ", terminalTransactionId=" + terminalTransactionId +
                ", currency=" + currency +
                ", amount=" + amount +
                ", cashbackAmount=" + cashbackAmount +
                ", forceOffline=" + forceOffline +
                ", ecrToGatewayData='" + ecrToGatewayData + '\'' +
                ", tokenRequests=" + tokenRequests +
                '}';
    }

    /**
     * Called only from Builder.build(), after validateParameters has passed.
     */
    private TransactionParameters(Builder builder) {
        this.ecrId = builder.ecrId;
        this.terminalId = builder.terminalId;
        // The value does not come from the builder: building twice from one builder calls
        // IdSequences.next twice.
        this.serviceId = IdSequences.next(IdKind.b);
        this.transactionType = builder.transactionType;
        this.ecrTransactionId = builder.ecrTransactionId;
        this.terminalTransactionId = builder.terminalTransactionId;
        this.currency = builder.currency;
        this.amount = builder.amount;
        this.cashbackAmount = builder.cashbackAmount;
        this.forceOffline = builder.forceOffline;
        this.ecrToGatewayData = builder.ecrToGatewayData;
        // An unmodifiable copy of the builder's list is kept. Token requests added through the same
        // builder after build() therefore do not appear in this instance.
        this.tokenRequests = Collections.unmodifiableList(new ArrayList<>(builder.tokenRequests));
    }

    /**
     * Builder class.
     */
    static class Builder {
        /**
         * Inclusive upper bound for amount: 99999999.999999 passes, 100000000 fails.
         */
        private static final BigDecimal MAX_AMOUNT = new BigDecimal("99999999.999999");

        private String ecrId;
        private String terminalId;
        private TransactionId ecrTransactionId;
        private TransactionId terminalTransactionId;
        /**
         * Read from the shared configuration when the builder is created. ReversalBuilder has no
         * currency setter, so reversals always use this default; if it is null, validateCurrency
         * rejects the build.
         */
        private CurrencyType currency = com.solralio.vim.internal.b.VimConfigHolder.getInstance().getVimConfig().getDefaultCurrency();
        private BigDecimal amount;
        private BigDecimal cashbackAmount;
        private boolean forceOffline;
        private String ecrToGatewayData;
        /**
         * Stays mutable while building. addTokenRequest keeps it free of duplicates, and the
         * constructor copies it.
         */
        private List<TokenRequest> tokenRequests = new ArrayList<>();
        /**
         * Fixed by the subclass constructor and cannot change afterwards.
         */
        private final TransactionType transactionType;

        public Builder(TransactionType transactionType) {
            this.transactionType = transactionType;
        }

        /**
         * Presets the ECR transaction ID. A later ecrTransactionId() call still overwrites it.
         */
        public Builder(TransactionType transactionType, TransactionId ecrTransactionId) {
            this.transactionType = transactionType;
            this.ecrTransactionId = ecrTransactionId;
        }

        /**
         * Setters are protected so each subclass chooses which to make public. They store values
         * unchecked and return this; all checks wait for build().
         */
        protected Builder ecrId(String ecrId) {
            this.ecrId = ecrId;
            return this;
        }

        protected Builder terminalId(String terminalId) {
            this.terminalId = terminalId;
            return this;
        }

        protected Builder ecrTransactionId(TransactionId ecrTransactionId) {
            this.ecrTransactionId = ecrTransactionId;
            return this;
        }

        protected Builder terminalTransactionId(TransactionId terminalTransactionId) {
            this.terminalTransactionId = terminalTransactionId;
            return this;
        }

        protected Builder amount(BigDecimal amount) {
            this.amount = amount;
            return this;
        }

        protected Builder cashbackAmount(BigDecimal cashbackAmount) {
            this.cashbackAmount = cashbackAmount;
            return this;
        }

        protected Builder currency(CurrencyType currency) {
            this.currency = currency;
            return this;
        }

        protected Builder forceOffline(boolean forceOffline) {
            this.forceOffline = forceOffline;
            return this;
        }

        protected Builder ecrToGatewayData(String ecrToGatewayData) {
            this.ecrToGatewayData = ecrToGatewayData;
            return this;
        }

        /**
         * Skips a request already present by equals(), so adding the same request twice keeps one
         * copy. A null is added at most once, and first-added order is kept.
         */
        protected Builder addTokenRequest(TokenRequest tokenRequest) {
            if (!tokenRequests.contains(tokenRequest)) {
                tokenRequests.add(tokenRequest);
            }
            return this;
        }

        /**
         * The builder is not reset, so it can be changed and built again; each build validates and
         * copies its current state.
         */
        public TransactionParameters build() {
            validateParameters();
            return new TransactionParameters(this);
        }

        /**
         * Order matters: validateAmount runs before validateCashbackAmount, so amount is already
         * known non-null when cashback is compared to it. Only the first failing check's message
         * is thrown.
         */
        private void validateParameters() {
            validateTransactionType();
            validateEcrTransactionId();
            validateAmount();
            validateCashbackAmount();
            validateCurrency();
            validateEcrId();
            validateTerminalId();
            validateTerminalTransactionId();
            validateEcrToGatewayData();
        }

        /**
         * Checks run in turn: null, above MAX_AMOUNT, zero, negative. For example, 0.00 reaches
         * the third branch and fails as zero; -5 gets past the first three and fails as negative.
         */
        private void validateAmount() {
            if (amount == null) {
                throw new IllegalArgumentException("Amount is required.");
            } else if (amount.compareTo(MAX_AMOUNT) == 1) {
                throw new IllegalArgumentException("Amount " + amount + " is greater than maximum allowed amount " + MAX_AMOUNT);
            } else if (amount.doubleValue() == 0.0) {
                throw new IllegalArgumentException("Zero amount is not acceptable.");
            } else if (amount.doubleValue() < 0.0) {
                throw new IllegalArgumentException("Amount may not be less than zero.");
            }
        }

        /**
         * A null cashback skips every check. Otherwise the type must be Purchase.
         */
        private void validateCashbackAmount() {
            if (cashbackAmount != null) {
                if (transactionType != TransactionType.Purchase) {
                    throw new IllegalArgumentException("Cashback is only allowed for purchase transactions");
                }

                // An equal value also fails: amount 50 with cashback 50 is rejected, while 49.99
                // passes.
                if (cashbackAmount.compareTo(amount) >= 0) {
                    throw new IllegalArgumentException("CashbackAmount " + cashbackAmount + " is greater than total amount " + amount);
                }
            }
        }

        private void validateCurrency() {
            if (currency == null) {
                throw new IllegalArgumentException("Currency is required.");
            }
        }

        /**
         * Every type except Reversal needs a complete ECR transaction ID, as defined by
         * isTransactionIdInvalid.
         */
        private void validateEcrTransactionId() {
            if ((transactionType != TransactionType.Reversal) &&
                    (isTransactionIdInvalid(ecrTransactionId))) {
                throw new IllegalArgumentException("EcrTransactionId is required.");
            }
        }

        private void validateTransactionType() {
            if (this.transactionType == null) {
                throw new IllegalArgumentException("TransactionType is required.");
            }
        }

        /**
         * Required for every type. A string of spaces passes, since only null and empty are
         * rejected.
         */
        private void validateEcrId() {
            if ((ecrId == null) || (ecrId.isEmpty())) {
                throw new IllegalArgumentException("EcrId is required.");
            }
        }

        /**
         * Only reversals need a terminal ID, and for them null or empty fails.
         */
        private void validateTerminalId() {
            if ((transactionType == TransactionType.Reversal) &&
                    (terminalIdIsInvalid())) {
                throw new IllegalArgumentException("TerminalId is required.");
            }
        }

        /**
         * Only reversals need a complete terminal transaction ID.
         */
        private void validateTerminalTransactionId() {
            if ((transactionType == TransactionType.Reversal) &&
                    (isTransactionIdInvalid(terminalTransactionId))) {
                throw new IllegalArgumentException("TerminalTransactionId is required.");
            }
        }

        private void validateEcrToGatewayData() {
            // Null data is allowed; any other value must pass StringValidator.isValidUtf8.
            if ((ecrToGatewayData != null) && (!com.solralio.vim.internal.f.StringValidator.isValidUtf8(ecrToGatewayData))) {
                throw new IllegalArgumentException(
                        "Invalid ecr-to-gateway data. Not possible to UTF-8 encode: " + ecrToGatewayData);
            }
        }

        private boolean isTransactionIdInvalid(TransactionId transId) {
            // An ID is incomplete if it is null, has a null or empty id string, has a null
            // timestamp, or has a timestamp whose getTime() is 0.
            return ((transId == null) || (transId.getId() == null)
                    || (transId.getId().isEmpty()) || (transId.getTimestamp() == null)
                    || (transId.getTimestamp().getTime() == 0));
        }

        private boolean terminalIdIsInvalid() {
            return ((terminalId == null) || (terminalId.isEmpty()));
        }
    }

    /**
     * Purchase request builder.
     */
    public static class PurchaseBuilder extends Builder {

        /**
         * Publishes ecrId, ECR transaction ID, currency, amount, cashback, forceOffline, gateway
         * data and token requests. The terminal fields stay null, which purchases accept.
         */
        public PurchaseBuilder() {
            super(TransactionType.Purchase);
        }

        /**
         * Each override only widens access to public and narrows the return type, so chained calls
         * keep the PurchaseBuilder type.
         */
        @Override
        public PurchaseBuilder ecrId(String ecrId) {
            super.ecrId(ecrId);
            return this;
        }

        @Override
        public PurchaseBuilder ecrTransactionId(TransactionId ecrTransactionId) {
            super.ecrTransactionId(ecrTransactionId);
            return this;
        }

        @Override
        public PurchaseBuilder currency(CurrencyType currency) {
            super.currency(currency);
            return this;
        }

        @Override
        public PurchaseBuilder amount(BigDecimal amount) {
            super.amount(amount);
            return this;
        }

        @Override
        public PurchaseBuilder cashbackAmount(BigDecimal cashbackAmount) {
            super.cashbackAmount(cashbackAmount);
            return this;
        }

        @Override
        public PurchaseBuilder forceOffline(boolean forceOffline) {
            super.forceOffline(forceOffline);
            return this;
        }

        @Override
        public PurchaseBuilder ecrToGatewayData(String ecrToGatewayData) {
            super.ecrToGatewayData(ecrToGatewayData);
            return this;
        }

        @Override
        public PurchaseBuilder addTokenRequest(TokenRequest tokenRequest) {
            super.addTokenRequest(tokenRequest);
            return this;
        }
    }

    /**
     * Refund request builder.
     */
    public static class RefundBuilder extends Builder {
        /**
         * Cashback and forceOffline are not published, so refunds always have no cashback and
         * forceOffline false.
         */
        public RefundBuilder() {
            super(TransactionType.Refund);
        }

        @Override
        public RefundBuilder ecrId(String ecrId) {
            super.ecrId(ecrId);
            return this;
        }

        @Override
        public RefundBuilder ecrTransactionId(TransactionId ecrTransactionId) {
            super.ecrTransactionId(ecrTransactionId);
            return this;
        }

        /**
         * Published for refunds, although build() does not require it for them.
         */
        @Override
        public RefundBuilder terminalTransactionId(TransactionId terminalTransactionId) {
            super.terminalTransactionId(terminalTransactionId);
            return this;
        }

        @Override
        public RefundBuilder amount(BigDecimal amount) {
            super.amount(amount);
            return this;
        }

        @Override
        public RefundBuilder currency(CurrencyType currency) {
            super.currency(currency);
            return this;
        }

        @Override
        public RefundBuilder ecrToGatewayData(String ecrToGatewayData) {
            super.ecrToGatewayData(ecrToGatewayData);
            return this;
        }

        @Override
        public RefundBuilder addTokenRequest(TokenRequest tokenRequest) {
            super.addTokenRequest(tokenRequest);
            return this;
        }
    }

    /**
     * Reversal request builder.
     */
    public static class ReversalBuilder extends Builder {
        /**
         * Publishes only ecrId, terminal ID, terminal transaction ID and amount. Currency comes
         * from the configured default, token requests stay empty, and build() requires the two
         * terminal fields.
         */
        public ReversalBuilder() {
            super(TransactionType.Reversal);
        }

        @Override
        public ReversalBuilder ecrId(String ecrId) {
            super.ecrId(ecrId);
            return this;
        }

        @Override
        public ReversalBuilder terminalId(String terminalId) {
            super.terminalId(terminalId);
            return this;
        }

        @Override
        public ReversalBuilder terminalTransactionId(TransactionId terminalTransactionId) {
            super.terminalTransactionId(terminalTransactionId);
            return this;
        }

        @Override
        public ReversalBuilder amount(BigDecimal amount) {
            super.amount(amount);
            return this;
        }
    }
}
