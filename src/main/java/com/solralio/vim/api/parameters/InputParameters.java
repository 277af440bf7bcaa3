package com.solralio.vim.api.parameters;

import com.solralio.vim.api.common.InputType;

/**
 * Parameters to execute VmpClient.collectInput() method.
 */
public class InputParameters {
    /**
     * Every instance holds a non-empty ecrId and a non-null inputType; the timeout alone has no
     * requirement.
     */
    private final String ecrId;
    private final InputType inputType;
    /**
     * Carried as given: build() applies no range check, so the default of 0 and negative values
     * reach the built object unchanged.
     */
    private final int timeoutInSeconds;

    /**
     * Gets the ECR identifier
     * @return String identifier
     */
    public String getEcrId() {
        return ecrId;
    }

    /**
     * Gets the input type
     * @return InputType type
     */
    public InputType getInputType() {
        return inputType;
    }

    /**
     * Gets the timeout of the execution in seconds
     * @return int
     */
    public int getTimeoutInSeconds() {
        return timeoutInSeconds;
    }

    /**
     * Gets the string representation
     * @return String
     */
    @Override
    public String toString() {
        return "InputParameters{" +
                "ecrId='" + ecrId + '\'' +
                ", inputType=" + inputType +
                ", timeoutInSeconds=" + timeoutInSeconds +
                '}';
    }

    /**
     * Reachable only from Builder.build(), after both required values have been checked.
     */
    private InputParameters(Builder builder) {
        this.ecrId = builder.ecrId;
        this.inputType = builder.inputType;
        this.timeoutInSeconds = builder.timeoutInSeconds;
    }

    /**
     * InputParameters builder configures and initialize InputParameters object
     */
    public static class Builder {
        private String ecrId;
        private InputType inputType;
        private int timeoutInSeconds = 0;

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
         * Set the timeout for the execution in seconds
         * @param timeoutInSeconds the timeout
         * @return the builder instance
         */
        public Builder timeoutInSeconds(int timeoutInSeconds) {
            this.timeoutInSeconds = timeoutInSeconds;
            return this;
        }

        /**
         * Set the input type
         * @param type the input type
         * @return the builder instance
         */
        public Builder inputType(InputType type) {
            inputType = type;
            return this;
        }

        /**
         * Build create the InputParameters object with the configured values
         * @return InputParameters  new instance of InputParameters
         */
        public InputParameters build() {
            // ecrId is checked before inputType, so the EcrId error is the one reported when both
            // are missing.
            validateEcrId();
            validateInputType();
            return new InputParameters(this);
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
         * Validates InputType of the parameters
         * Value should exist
         */
        private void validateInputType() {
            // Only null is rejected; every InputType value passes.
            if (this.inputType == null) {
                throw new IllegalArgumentException("InputType is required.");
            }
        }
    }
}
