package com.solralio.vim.api.parameters;

import com.solralio.vim.api.common.TransactionId;
import com.solralio.vim.api.common.loyalty.LoyaltyHandlingType;
import com.solralio.vim.api.common.token.TokenRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Parameters to execute VmpClient.sendCardInfoExchange() method.
 */
public class CardInfoParameters {
    /**
     * Instances come only from Builder.build(), which requires a non-empty ecrId and a complete
     * ecrTransactionId; loyalty handling may stay null and the token list may be empty.
     */
    private final String ecrId;
    private final TransactionId ecrTransactionId;
    private final LoyaltyHandlingType loyaltyHandlingType;
    private final List<TokenRequest> tokenRequests;

    /**
     * Gets the ECR identifier
     * @return String
     */
    public String getEcrId() {
        return ecrId;
    }

    /**
     * Gets the ECR transaction identifier
     * @return TransactionId
     */
    public TransactionId getEcrTransactionId() {
        return ecrTransactionId;
    }

    /**
     * Gets the loyalty handling
     * @return LoyaltyHandlingType
     */
    public LoyaltyHandlingType getLoyaltyHandling() {
        return loyaltyHandlingType;
    }

    /**
     * Gets the token requests
     * @return List&lt;TokenRequest&gt;
     */
    public List<TokenRequest> getTokenRequests() { return tokenRequests; }

    /**
     * Gets the string representation
     * @return String
     */
    @Override
    public String toString() {
        return "CardInfoParameters{" +
                "ecrId='" + ecrId + '\'' +
                ", ecrTransactionId=" + ecrTransactionId +
                ", loyaltyHandlingType=" + loyaltyHandlingType +
                ", tokenRequests=" + tokenRequests +
                '}';
    }

    private CardInfoParameters(Builder builder) {
        this.ecrId = builder.ecrId;
        this.ecrTransactionId = builder.ecrTransactionId;
        this.loyaltyHandlingType = builder.loyaltyHandlingType;
        this.tokenRequests = new ArrayList<>(builder.tokenRequests);
    }

    /**
     * CardInfoParameters builder configures and initialize CardInfoParameters object
     */
    public static class Builder {
        private String ecrId;
        private TransactionId ecrTransactionId;
        private LoyaltyHandlingType loyaltyHandlingType;
        /**
         * Starts empty rather than null, so a request with no tokens still builds and
         * getTokenRequests() returns an empty list.
         */
        private List<TokenRequest> tokenRequests = new ArrayList<>();

        /**
         * Set the ECR identifier
         * @param ecrId the ECR id
         * @return the builder instance
         */
        public Builder ecrId(String ecrId) {
            this.ecrId = ecrId;
            return this;
        }

        /**
         * Set the ECR transaction identifier
         * @param ecrTransactionId the ECR transaction identifier
         * @return the builder instance
         */
        public Builder ecrTransactionId(TransactionId ecrTransactionId) {

            this.ecrTransactionId = ecrTransactionId;
            return this;
        }

        /**
         * Set the loyalty handling
         * @param loyaltyHandlingType the loyalty handling
         * @return the builder instance
         */
        public Builder loyaltyHandling(LoyaltyHandlingType loyaltyHandlingType) {
            this.loyaltyHandlingType = loyaltyHandlingType;
            return this;
        }

        /**
         * Add a token request, unless it was already added
         * @param tokenRequest the token request
         * @return the builder instance
         */
        public Builder addTokenRequest(TokenRequest tokenRequest) {
            // Duplicates are detected with equals(), so adding an equal request twice keeps a
            // single entry; the order of first addition is kept.
            if (!this.tokenRequests.contains(tokenRequest)) {
                this.tokenRequests.add(tokenRequest);
            }
            return this;
        }

        /**
         * Build create the CardInfoParameters object with the configured values
         * @return CardInfoParameters  new instance of CardInfoParameters
         */
        public CardInfoParameters build() {
            // EcrId is checked before the transaction identifier, so that error is the one
            // reported when both are missing.
            validateEcrId();
            validateEcrTransactionId();
            return new CardInfoParameters(this);
        }
        /**
         * Validates EcrId of the parameters
         * Value should exist
         */
        private void validateEcrId() {
            if (this.ecrId == null || this.ecrId.isEmpty()) {
                throw new IllegalArgumentException("EcrId is required.");
            }
        }
        /**
         * Validates ECR transaction identifier of the parameters
         * Value should exist
         */
        private void validateEcrTransactionId() {
            if (isTransactionIdInvalid(this.ecrTransactionId)) {
                throw new IllegalArgumentException("EcrTransactionId is required.");
            }
        }

        /**
         * Checks if the ECR transaction identifier is invalid
         * Value is not valid if it is null, empty or the timestamp is not correctly set
         * @param transId the ECR transaction identifier
         * @return true if the ECR transaction identifier is invalid, otherwise false
         */
        private boolean isTransactionIdInvalid(TransactionId transId) {
            // Each null check comes before the call that dereferences it. A timestamp whose
            // getTime() is 0 counts as unset, so an identifier with a zero timestamp is rejected
            // like a missing one.
            return transId == null
                || transId.getId() == null
                || transId.getId().isEmpty()
                || transId.getTimestamp() == null
                || transId.getTimestamp().getTime() == 0;
        }
    }
}
