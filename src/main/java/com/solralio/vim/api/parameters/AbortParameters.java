package com.solralio.vim.api.parameters;

/**
 * Parameters to execute VmpClient.sendAbort() method.
 */
public class AbortParameters {
    /**
     * Set only through Builder.build(), which rejects null or empty values, so every instance
     * carries a non-empty ECR identifier.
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
        return "AbortParameters{" +
                "ecrId='" + ecrId + '\'' +
                '}';
    }

    private AbortParameters(Builder builder) {
        this.ecrId = builder.ecrId;
    }

    /**
     * AbortParameters builder configures and initialize AbortParameters object
     */
    public static class Builder {
        private String ecrId;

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
         * Build create the AbortParameters object with the configured values
         * @return AbortParameters  new instance of AbortParameters
         */
        public AbortParameters build() {
            // Validation runs before construction, so a missing or empty ecrId throws
            // IllegalArgumentException and no instance is created.
            validateEcrId();
            return new AbortParameters(this);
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
