/*
 * Holds the inputs of a transaction status query: the ECR ID, the service ID of the transaction
 * being queried, and which status type to return. Callers fill the public Builder and call
 * build(). build() throws IllegalArgumentException unless all three are set and both strings are
 * non-empty. The resulting object has getters only.
 */
package com.solralio.vim.api.parameters;

import com.solralio.vim.api.common.TransactionStatusType;

/**
 * Holds transaction status parameters.
 */
public class TransactionStatusParameters {

    private final String ecrId;
    /**
     * Non-empty once built.
     */
    private final String referenceServiceId;
    private final TransactionStatusType transactionStatusType;

    /**
     * @return ID of the ECR, which originated the request
     */
    public String getEcrId() {
        return ecrId;
    }

    /**
     * @return id of transaction to get status of
     */
    public String getReferenceServiceId() { return referenceServiceId; }

    /**
     * @return transaction status type to return
     */
    public TransactionStatusType getTransactionStatusType() {
        return transactionStatusType;
    }

    /**
     * Prints all three fields as stored.
     */
    @Override
    public String toString() {
        return "TransactionStatusParameters{" +
                "ecrId='" + ecrId + '\'' +
                ", referenceServiceId='" + referenceServiceId + '\'' +
                ", transactionStatusType=" + transactionStatusType +
                '}';
    }

    /**
     * Reached only through Builder.build(), after all three checks have passed.
     */
    private TransactionStatusParameters(Builder builder) {
        this.ecrId = builder.ecrId;
        this.referenceServiceId = builder.referenceServiceId;
        this.transactionStatusType = builder.transactionStatusType;
    }

    /**
     * Builder class.
     */
    public static class Builder {

        private String ecrId;
        private String referenceServiceId;
        private TransactionStatusType transactionStatusType;

        public Builder() {
        }

        /**
         * Setters store values unchecked and return this; checks wait for build().
         */
        public Builder ecrId(String ecrId) {
            this.ecrId = ecrId;
            return this;
        }

        public Builder referenceServiceId(String referenceServiceId) {
            this.referenceServiceId = referenceServiceId;
            return this;
        }

        public Builder transactionStatusType(TransactionStatusType transactionStatusType) {
            this.transactionStatusType = transactionStatusType;
            return this;
        }

        /**
         * Checks run in order ecrId, referenceServiceId, status type, and the first failure's
         * message is thrown. The builder keeps its state, so it can be built again.
         */
        public TransactionStatusParameters build() {
            validateEcrId();
            validateReferenceServiceId();
            validateTransactionStatusType();
            return new TransactionStatusParameters(this);
        }

        private void validateEcrId() {
            // A string of spaces passes; only null and empty fail.
            if ((ecrId == null) || (ecrId.isEmpty())) {
                throw new IllegalArgumentException("EcrId is required.");
            }
        }

        private void validateReferenceServiceId() {
            if ((referenceServiceId == null) || (referenceServiceId.isEmpty())) {
                throw new IllegalArgumentException("ReferenceServiceId is required.");
            }
        }

        private void validateTransactionStatusType() {
            if (null == transactionStatusType) {
                throw new IllegalArgumentException("TransactionStatusType is required.");
            }
        }
    }
}
