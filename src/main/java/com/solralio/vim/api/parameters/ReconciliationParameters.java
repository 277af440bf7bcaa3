package com.solralio.vim.api.parameters;

import com.solralio.vim.api.common.ReconciliationType;

/**
 * Parameters to execute VmpClient.sendReconciliation() method.
 */

public class ReconciliationParameters {
    /**
     * Both fields are fixed at build time; build() guarantees a non-empty ecrId and a non-null
     * reconciliationType.
     */
    private final String ecrId;
    private final ReconciliationType reconciliationType;

    /**
     * Gets the ECR identifier
     * @return String
     */
    public String getEcrId() {
        return ecrId;
    }

    /**
     * Gets the reconciliation type
     * @return ReconciliationType
     */
    public ReconciliationType getReconciliationType() {
        return reconciliationType;
    }

    /**
     * Gets the string representation
     * @return String
     */
    @Override
    public String toString() {
        return "ReconciliationParameters{" + "ecrId='" + ecrId + '\'' + ", reconciliationType=" + reconciliationType + '}';
    }

    /**
     * Reachable only from Builder.build(), after validation.
     */
    private ReconciliationParameters(Builder builder) {
        this.ecrId = builder.ecrId;
        this.reconciliationType = builder.reconciliationType;
    }

    /**
     * ReconciliationParameters builder configures and initialize ReconciliationParameters object
     */
    public static class Builder {
        private String ecrId;
        private ReconciliationType reconciliationType;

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
         * Set the reconciliation type
         * @param reconciliationType the reconciliation type
         * @return the builder instance
         */
        public Builder reconciliationType(ReconciliationType reconciliationType) {
            this.reconciliationType = reconciliationType;
            return this;
        }

        /**
         * Build create the ReconciliationParameters object with the configured values
         * @return ReconciliationParameters new instance of ReconciliationParameters
         */
        public ReconciliationParameters build() {
            // ecrId is checked first, so its error is the one reported when both values are
            // missing; construction happens only after both pass.
            validateEcrId();
            validateReconciliationType();
            return new ReconciliationParameters(this);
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
         * Validates reconciliation type of the parameters
         * Value should exist
         */
        private void validateReconciliationType() {
            // Only null is rejected; every ReconciliationType value is accepted.
            if (this.reconciliationType == null) {
                throw new IllegalArgumentException("ReconciliationType is required.");
            }
        }
    }
}
