package com.solralio.vim.api.parameters;

/**
 * Parameters to execute VmpClient.resetContext() method.
 */
public class ResetContextParameters {
    /**
     * Set only through Builder.build(), which rejects null or empty values, so it is never empty
     * on a built instance.
     */
    private final String ecrId;

    /**
     * Gets the ECR identifier
     * @return String
     */
    public String getEcrId() {
        return ecrId;
    }

    /**
     * Gets the string representation
     * @return String
     */
    @Override
    public String toString() {
        return "ResetContextParameters{" +
                "ecrId='" + ecrId + '\'' +
                '}';
    }

    private ResetContextParameters(Builder builder) {
        this.ecrId = builder.ecrId;
    }

    /**
     * ResetContextParameters builder configures and initialize ResetContextParameters object
     */
    public static class Builder {
        private String ecrId;

        /**
         * Set the ECR identifier
         * @param ecrId the ECR id
         * @return Builder
         */
        public Builder ecrId(String ecrId) {
            this.ecrId = ecrId;
            return this;
        }

        /**
         * Build create the ResetContextParameters object with the configured values
         * @return ResetContextParameters  new instance of ResetContextParameters
         */
        public ResetContextParameters build() {
            // Validation precedes construction, so a missing ecrId throws IllegalArgumentException
            // and no instance is returned.
            validateEcrId();
            return new ResetContextParameters(this);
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
    }
}
