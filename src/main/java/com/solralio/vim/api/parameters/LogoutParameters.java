package com.solralio.vim.api.parameters;

/**
 * Parameters to execute VmpClient.sendLogout() method.
 */

public class LogoutParameters {
    /**
     * Set only through Builder.build(), so every instance has a non-empty ECR identifier.
     */
    private final String ecrId;

    /**
     * Gets the ECR identifier
     * @return String identifier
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
        return "LogoutParameters{" +
                "ecrId='" + ecrId + '\'' +
                '}';
    }

    private LogoutParameters(Builder builder) {
        this.ecrId = builder.ecrId;
    }

    /**
     * LogoutParameters builder configures and initialize LogoutParameters object
     */
    public static final class Builder {
        private String ecrId;

        /**
         * Set the ECR identifier
         * @param ecrId the ECR id
         * @return the builder instance
         */
        public final Builder ecrId(String ecrId) {
            this.ecrId = ecrId;
            return this;
        }

        /**
         * Output - new instance of LogoutParameters
         * @return LogoutParameters
         */
        public final LogoutParameters build() {
            // A null or empty ecrId throws IllegalArgumentException here and no LogoutParameters
            // is created.
            validateEcrId();
            return new LogoutParameters(this);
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
