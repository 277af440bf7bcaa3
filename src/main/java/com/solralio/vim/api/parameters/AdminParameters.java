package com.solralio.vim.api.parameters;

import com.solralio.vim.api.common.ServiceIdentificationType;

/**
 * Parameters to execute VmpClient.startAdmin() method.
 */
public class AdminParameters {
    /**
     * Both fields are fixed at build time; build() guarantees a non-empty ecrId and a non-null
     * serviceIdentification.
     */
    private final String ecrId;
    private final ServiceIdentificationType serviceIdentification;

    /**
     * Gets the ECR identifier
     * @return String
     */
    public String getEcrId() {
        return ecrId;
    }

    /**
     * Gets the service identification
     * @return ServiceIdentificationType
     */
    public ServiceIdentificationType getServiceIdentification() {
        return serviceIdentification;
    }

    /**
     * Gets the string representation
     * @return String
     */
    @Override
    public String toString() {
        return "AdminParameters{" +
                "ecrId='" + ecrId + '\'' +
                ", serviceIdentification=" + serviceIdentification +
                '}';
    }

    /**
     * Reachable only from Builder.build(), after both required values have been checked.
     */
    private AdminParameters(Builder builder) {
        this.ecrId = builder.ecrId;
        this.serviceIdentification = builder.serviceIdentification;
    }

    /**
     * AdminParameters builder configures and initialize AdminParameters object
     */
    public static class Builder {
        private String ecrId;
        private ServiceIdentificationType serviceIdentification;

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
         * Set the service identification type
         * @param serviceIdentification the service identification
         * @return the builder instance
         */
        public Builder serviceIdentification(ServiceIdentificationType serviceIdentification) {
            this.serviceIdentification = serviceIdentification;
            return this;
        }

        /**
         * Build create the AdminParameters object with the configured values
         * @return AdminParameters  new instance of AdminParameters
         */
        public AdminParameters build() {
            // Checks run in this order, so when both values are missing the exception reports
            // EcrId first; nothing is constructed until both pass.
            validateEcrId();
            validateServiceIdentification();
            return new AdminParameters(this);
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
         * Validates ServiceIdentification of the parameters
         * Value should exist
         */
        private void validateServiceIdentification() {
            // Only null is rejected; any ServiceIdentificationType value is accepted.
            if (this.serviceIdentification == null) {
                throw new IllegalArgumentException("ServiceIdentification is required.");
            }
        }
    }
}
