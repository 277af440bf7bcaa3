package com.solralio.vim.api.parameters;

import com.solralio.vim.api.common.EcrCapabilitiesType;
import com.solralio.vim.api.common.LanguageType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Parameters to execute VmpClient.sendLogin() method.
 */
public class LoginParameters {
    /**
     * Instances come only from Builder.build(). ecrId, ecrSerial, softwareName, softwareVersion
     * and softwareManufacturer are always non-empty and at least one capability is present;
     * ecrLanguage and softwareCertification are not checked and may be null.
     */
    private final String ecrId;
    private final String ecrSerial;
    private final LanguageType ecrLanguage;
    private final List<EcrCapabilitiesType> ecrCapabilities;
    private final String softwareName;
    private final String softwareVersion;
    private final String softwareManufacturer;
    private final String softwareCertification;

    /**
     * Gets the ECR identifier
     * @return String identifier
     */
    public String getEcrId() {
        return ecrId;
    }

    /**
     * Gets the ECR serial
     * @return String
     */
    public String getEcrSerial() {
        return ecrSerial;
    }

    /**
     * Gets the ECR language
     * @return LanguageType
     */
    public LanguageType getEcrLanguage() {
        return ecrLanguage;
    }

    /**
     * Gets the equipment capabilities
     * @return List&lt;EcrCapabilitiesType&gt;
     */
    public List<EcrCapabilitiesType> getEcrCapabilities() {
        // Never empty for a built instance, since build() requires at least one capability.
        return ecrCapabilities;
    }

    /**
     * Gets the application name
     * @return String
     */
    public String getSoftwareName() {
        return softwareName;
    }

    /**
     * Gets the application version
     * @return String
     */
    public String getSoftwareVersion() {
        return softwareVersion;
    }

    /**
     * Gets application manufacturer
     * @return String
     */
    public String getSoftwareManufacturer() {
        return softwareManufacturer;
    }

    /**
     * Gets the software certification
     * @return String
     */
    public String getSoftwareCertification() {
        return softwareCertification;
    }

    /**
     * Gets the string representation
     * @return String
     */
    @Override
    public String toString() {
        return "LoginParameters{" +
                "ecrId='" + ecrId + '\'' +
                ", ecrSerial='" + ecrSerial + '\'' +
                ", ecrLanguage=" + ecrLanguage +
                ", ecrCapabilities=" + ecrCapabilities +
                ", softwareName='" + softwareName + '\'' +
                ", softwareVersion='" + softwareVersion + '\'' +
                ", softwareManufacturer='" + softwareManufacturer + '\'' +
                ", softwareCertification='" + softwareCertification + '\'' +
                '}';
    }

    /**
     * Called only from Builder.build(), after validateParameters() has passed.
     */
    private LoginParameters(Builder builder) {
        this.ecrId = builder.ecrId;
        this.ecrSerial = builder.ecrSerial;
        this.ecrLanguage = builder.ecrLanguage;
        // By this point validation has already found the capability list non-empty.
        this.ecrCapabilities = builder.ecrCapabilities != null?new ArrayList<>(builder.ecrCapabilities): Collections.emptyList();
        this.softwareName = builder.softwareName;
        this.softwareVersion = builder.softwareVersion;
        this.softwareManufacturer = builder.softwareManufacturer;
        this.softwareCertification = builder.softwareCertification;
    }

    /**
     * LoginParameters builder configures and initialize LoginParameters object
     */
    public static class Builder {
        /**
         * Final and created empty, so capabilities only accumulate through addEcrCapability(); a
         * builder offers no way to remove or replace an entry.
         */
        private final List<EcrCapabilitiesType> ecrCapabilities = new ArrayList<>();
        private String ecrId;
        private String ecrSerial;
        private LanguageType ecrLanguage;
        private String softwareName;
        private String softwareVersion;
        private String softwareManufacturer;
        private String softwareCertification;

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
         * Set the ECR serial
         * @param ecrSerial the serial number
         * @return the builder instance
         */
        public Builder ecrSerial(String ecrSerial) {
            this.ecrSerial = ecrSerial;
            return this;
        }

        /**
         * Set the ECR language
         * @param languageType the language type
         * @return the builder instance
         */
        public Builder ecrLanguage(LanguageType languageType) {
            this.ecrLanguage = languageType;
            return this;
        }

        /**
         * Add an ECR capability
         * @param ecrCapability the equipment capability
         * @return the builder instance
         */
        public Builder addEcrCapability(EcrCapabilitiesType ecrCapability) {
            // Duplicates are dropped using equals(), so each capability appears once, in the order
            // it was first added.
            if (!this.ecrCapabilities.contains(ecrCapability)) {
                this.ecrCapabilities.add(ecrCapability);
            }
            return this;
        }

        /**
         * Set the application name
         * @param softwareName the name
         * @return the builder instance
         */
        public Builder softwareName(String softwareName) {
            this.softwareName = softwareName;
            return this;
        }

        /**
         * Set the application version
         * @param softwareVersion the version
         * @return the builder instance
         */
        public Builder softwareVersion(String softwareVersion) {
            this.softwareVersion = softwareVersion;
            return this;
        }

        /**
         * Set the application manufacturer
         * @param softwareManufacturer the manufacturer
         * @return the builder instance
         */
        public Builder softwareManufacturer(String softwareManufacturer) {
            this.softwareManufacturer = softwareManufacturer;
            return this;
        }

        /**
         * Set the software certification
         * @param softwareCertification the certification
         * @return the builder instance
         */
        public Builder softwareCertification(String softwareCertification) {
            this.softwareCertification = softwareCertification;
            return this;
        }

        /**
         * Build create the LoginParameters object with the configured values
         * @return LoginParameters  new instance of LoginParameters
         */
        public LoginParameters build() {
            // All checks run before construction, so no partially valid instance can be returned.
            validateParameters();
            return new LoginParameters(this);
        }
        /**
         * Validates all LoginParameters parameters
         */
        private void validateParameters() {
            // This order decides which error is reported when several values are missing: EcrId
            // first, SoftwareManufacturer last. ecrLanguage and softwareCertification are never
            // checked.
            validateEcrId();
            validateEcrSerial();
            validateEcrCapabilities();
            validateSoftwareName();
            validateSoftwareVersion();
            validateSoftwareManufacturer();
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
         * Validates EcrSerial of the parameters
         * Value should exist
         */
        private void validateEcrSerial() {
            if (this.ecrSerial == null || this.ecrSerial.isEmpty()) {
                throw new IllegalArgumentException("EcrSerial is required.");
            }
        }

        /**
         * Validates EcrCapabilities of the parameters
         * Value should exist
         */
        private void validateEcrCapabilities() {
            // The list itself is created in the builder and is never null, so only emptiness is
            // tested; at least one addEcrCapability() call is required before build().
            if (this.ecrCapabilities.isEmpty()) {
                throw new IllegalArgumentException("EcrCapabilities is required.");
            }
        }

        /**
         * Validates SoftwareName of the parameters
         * Value should exist
         */
        private void validateSoftwareName() {
            if (this.softwareName == null || this.softwareName.isEmpty()) {
                throw new IllegalArgumentException("SoftwareName is required.");
            }
        }

        /**
         * Validates SoftwareVersion of the parameters
         * Value should exist
         */
        private void validateSoftwareVersion() {
            if (this.softwareVersion == null || this.softwareVersion.isEmpty()) {
                throw new IllegalArgumentException("SoftwareVersion is required.");
            }
        }

        /**
         * Validates SoftwareManufacturer of the parameters
         * Value should exist
         */
        private void validateSoftwareManufacturer() {
            if (this.softwareManufacturer == null || this.softwareManufacturer.isEmpty()) {
                throw new IllegalArgumentException("SoftwareManufacturer is required.");
            }
        }
    }
}
