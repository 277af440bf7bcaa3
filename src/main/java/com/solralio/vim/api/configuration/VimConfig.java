/*
 * Immutable settings for the VIM runtime, covering logging, terminal connections, cashier defaults
 * and two behaviour flags. The nested Builder starts from fixed defaults and cannot even be
 * constructed when SLF4J supplies a NOPLogger. Callers then override values through chained
 * setters and call build(). build() validates the fields in a fixed order and throws
 * VimConfigException at the first bad one; only if all checks pass does the private constructor
 * copy the builder's fields.
 */
package com.solralio.vim.api.configuration;

import com.solralio.vim.api.common.CurrencyType;
import com.solralio.vim.api.common.LanguageType;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.helpers.NOPLogger;

/**
 * Vim configuration class.<br>
 * Use {@link Builder} to build configuration object.<br>
 * For behaviour details see {@link Builder Configuration builder documentation}
 */
public final class VimConfig {
    /**
     * All fields are final and set once from the builder, so a VimConfig never changes after
     * build().
     */
    private final VimLogLevel logLevel;
    private final String logLocation;
    private final boolean logAdditivity;
    /**
     * At least 1 in any built config.
     */
    private final int maxNumberOfConnectedTerminals;
    /**
     * Between 1024 and 65535 inclusive in any built config.
     */
    private final int terminalListeningPort;
    private final LanguageType defaultEcrLanguage;
    private final CurrencyType defaultCurrency;
    /**
     * Always at least 1 once built, because build() rejects zero and negative values.
     */
    private final int defaultTransactionId;
    private final boolean connectionBrokenDetection;
    private final boolean debugMode;

    public final VimLogLevel getLogLevel() {
        return logLevel;
    }

    /**
     * Named an existing directory at build time; nothing here checks it again later.
     */
    public final String getLogLocation() {
        return logLocation;
    }

    public final boolean getLogAdditivity() { return logAdditivity; }

    public final int getMaxNumberOfConnectedTerminals() {
        return maxNumberOfConnectedTerminals;
    }

    public final int getTerminalListeningPort() {
        return terminalListeningPort;
    }

    public final LanguageType getDefaultEcrLanguage() {
        return defaultEcrLanguage;
    }

    public final CurrencyType getDefaultCurrency() {
        return defaultCurrency;
    }

    public final int getDefaultTransactionId() {
        return defaultTransactionId;
    }

    public final boolean getConnectionBrokenDetection() {
        return connectionBrokenDetection;
    }

    public final boolean getDebugMode() { return debugMode; }

    /**
     * Reached only from Builder.build() after every validation has passed, so the values already
     * meet the build-time rules; the boolean flags are copied as they are.
     */
    private VimConfig(final Builder builder) {
        logLevel = builder.logLevel;
        logLocation = builder.logLocation;
        logAdditivity = builder.logAdditivity;
        maxNumberOfConnectedTerminals = builder.maxNumberOfConnectedTerminals;
        terminalListeningPort = builder.terminalListeningPort;
        defaultEcrLanguage = builder.defaultEcrLanguage;
        defaultCurrency = builder.defaultCurrency;
        defaultTransactionId = builder.defaultTransactionId;
        connectionBrokenDetection = builder.connectionBrokenDetection;
        debugMode = builder.debugMode;
    }

    @Override
    public final String toString() {
        return "VimConfig{" +
                "logLevel=" + logLevel +
                ", logLocation='" + logLocation + '\'' +
                ", logAdditivity=" + logAdditivity +
                ", maxNumberOfConnectedTerminals=" + maxNumberOfConnectedTerminals +
                ", terminalListeningPort=" + terminalListeningPort +
                ", defaultEcrLanguage=" + defaultEcrLanguage +
                ", defaultCurrency=" + defaultCurrency +
                ", defaultTransactionId=" + defaultTransactionId +
                ", connectionBrokenDetection=" + connectionBrokenDetection +
                ", debugMode=" + debugMode +
                '}';
    }

    /**
     * vim configuration builder.<br><br>
     * <b>Default values:</b><br>
     * <ul>
     * <li><b>logLevel</b>: DEBUG</li>
     * <li><b>logLocation</b>: <i>no default value, have to be set</i></li>
     * <li><b>logAdditivity</b>: false</li>
     * <li><b>maxNumberOfConnectedTerminals</b>: 1</li>
     * <li><b>terminalListeningPort</b>: 9600</li>
     * <li><b>defaultEcrLanguage</b>: English</li>
     * <li><b>defaultCurrency</b>: EUR</li>
     * <li><b>defaultTransactionId</b>: 1</li>
     * <li><b>connectionBrokenDetection</b>: true</li>
     * <li><b>debugMode</b>: false</li>
     * </ul>
     */
    public static final class Builder {
        /**
         * Inclusive bounds for terminalListeningPort; for example, 80 or 443 fail validation,
         * while 1024 and 65535 pass.
         */
        private static final int MAX_PORT_NUMBER = 65535;
        private static final int MIN_PORT_NUMBER = 1024;

        /**
         * Static and created when the class loads; checkLoggingConfiguration() inspects its
         * runtime type to see whether SLF4J found a binding.
         */
        private static Logger logger = LoggerFactory.getLogger(Builder.class);

        private VimLogLevel logLevel;
        private String logLocation;
        private boolean logAdditivity;
        private int maxNumberOfConnectedTerminals;
        private int terminalListeningPort;

        private LanguageType defaultEcrLanguage;
        private CurrencyType defaultCurrency;
        private int defaultTransactionId;
        private boolean connectionBrokenDetection;
        private boolean debugMode;

        /**
         * Sets every field to its default and then checks the logging binding, so a missing SLF4J
         * binding makes the constructor itself throw VimConfigException, before any setter can be
         * called.
         */
        public Builder() throws VimConfigException {
            logLevel = VimLogLevel.DEBUG;
            // Left null so that build() fails unless logLocation() is called with a real path.
            logLocation = null;
            logAdditivity = false;
            maxNumberOfConnectedTerminals = 1;
            terminalListeningPort = 9600;
            defaultEcrLanguage = LanguageType.English;
            defaultCurrency = CurrencyType.EUR;
            defaultTransactionId = 1;
            connectionBrokenDetection = true;
            debugMode = false;

            checkLoggingConfiguration();
        }

        /**
         * SLF4J returns a NOPLogger, which discards every message, when no logging backend is
         * bound; this check turns that silent state into a VimConfigException.
         */
        private void checkLoggingConfiguration() throws VimConfigException {
            if (logger instanceof NOPLogger) {
                throw new VimConfigException("No logger binding configured");
            }
        }

        /**
         * Log level.
         * Default value: DEBUG
         *
         * @param logLevel argument
         * @return builder itself
         */
        public final Builder logLevel(final VimLogLevel logLevel) {
            // Setters store values without checking them; nulls and out-of-range numbers are only
            // rejected later, in build().
            this.logLevel = logLevel;
            return this;
        }

        /**
         * Log location.
         * There is no default value for this field.
         * Have to be specified by user.
         *
         * @param logLocation argument
         * @return builder itself
         */
        public final Builder logLocation(final String logLocation) {
            this.logLocation = logLocation;
            return this;
        }

        /**
         * Log additivity.
         * Default value: false
         *
         * @param logAdditivity argument
         * @return builder itself
         */
        public final Builder logAdditivity(final boolean logAdditivity) {
            this.logAdditivity = logAdditivity;
            return this;
        }

        /**
         * Max number of connected terminals.
         * Default value: 1
         *
         * @param maxNumberOfConnectedTerminals argument
         * @return builder itself
         */
        public final Builder maxNumberOfConnectedTerminals(final int maxNumberOfConnectedTerminals) {
            this.maxNumberOfConnectedTerminals = maxNumberOfConnectedTerminals;
            return this;
        }

        /**
         * Port VIM is listening on, for connection requests from terminal.
         * Default value: 9600
         *
         * @param terminalListeningPort argument
         * @return builder itself
         */
        public final Builder terminalListeningPort(final int terminalListeningPort) {
            this.terminalListeningPort = terminalListeningPort;
            return this;
        }

        /**
         * Default cashier's language.
         * Default value: English
         *
         * @param defaultEcrLanguage argument
         * @return builder itself
         */
        public final Builder defaultEcrLanguage(final LanguageType defaultEcrLanguage) {
            this.defaultEcrLanguage = defaultEcrLanguage;
            return this;
        }

        /**
         * Default currency.
         * Default value: EUR
         *
         * @param defaultCurrency argument
         * @return builder itself
         */
        public final Builder defaultCurrency(final CurrencyType defaultCurrency) {
            this.defaultCurrency = defaultCurrency;
            return this;
        }

        /**
         * Initial value for TransactionId.
         * Default value: 1
         *
         * @param defaultTransactionId argument
         * @return builder itself
         */
        public final Builder defaultTransactionId(final int defaultTransactionId) {
            // Must be positive: for example, 0 is accepted here, but build() then throws "Default
            // transaction id cannot be 0".
            this.defaultTransactionId = defaultTransactionId;
            return this;
        }

        /**
         * Connection broken detection.
         * Default value - true.
         *
         * @param enable Argument
         * @return builder itself
         */
        public final Builder connectionBrokenDetection(final boolean enable) {
            this.connectionBrokenDetection = enable;
            return this;
        }

        /**
         * Debug mode.
         * Default value: false
         *
         * @param enable Argument
         * @return builder itself
         */
        public final Builder debugMode(final boolean enable) {
            this.debugMode = enable;
            return this;
        }

        /**
         * Build configuration object.
         *
         * @return configuration object
         * @throws VimConfigException if provided value is not correct
         */
        public final VimConfig build() throws VimConfigException {
            // Checks run in this order and stop at the first failure, so a config with both a null
            // log level and no log location reports only the log level. logAdditivity,
            // connectionBrokenDetection and debugMode have no check.
            validateLogLevel();
            validateLogLocation();
            validateMaxNumberOfConnectedTerminals();
            validateTerminalListeningPort();
            validateDefaultEcrLanguage();
            validateDefaultCurrency();
            validateDefaultTransactionId();

            return new VimConfig(this);
        }

        private void validateLogLevel() throws VimConfigException {
            if (logLevel == null) {
                throw new VimConfigException("Log level cannot be null");
            }
        }

        private void validateLogLocation() throws VimConfigException {
            // Null is the default, so this is the check that fails when logLocation() was never
            // called.
            if (logLocation == null) {
                throw new VimConfigException("Log location cannot be null");
            }

            // A relative path is resolved against the working directory. The directory must
            // already exist, because build() does not create it, and a path that names a plain
            // file fails the second check.
            File logDirLocation = new File(logLocation);
            if (!logDirLocation.exists()) {
                throw new VimConfigException("Log location does not exist: " + logLocation);
            }
            if (!logDirLocation.isDirectory()) {
                throw new VimConfigException("Log location is not a directory: " + logLocation);
            }
        }

        private void validateMaxNumberOfConnectedTerminals() throws VimConfigException {
            // Zero and negative values are rejected, for example 0 gives "Max connections cannot
            // be 0"; there is no upper limit.
            if (maxNumberOfConnectedTerminals <= 0) {
                throw new VimConfigException("Max connections cannot be " + maxNumberOfConnectedTerminals);
            }
        }

        private void validateTerminalListeningPort() throws VimConfigException {
            // Inclusive range check: 1023 and 65536 fail, while 1024 and 65535 pass.
            if (terminalListeningPort < MIN_PORT_NUMBER || terminalListeningPort > MAX_PORT_NUMBER) {
                throw new VimConfigException("terminalListeningPort cannot be " + terminalListeningPort);
            }
        }

        private void validateDefaultEcrLanguage() throws VimConfigException {
            // Null only arises when a setter was called with null, since the constructor sets
            // English and EUR.
            if (defaultEcrLanguage == null) {
                throw new VimConfigException("Default ecr language cannot be null");
            }
        }

        private void validateDefaultCurrency() throws VimConfigException {
            // Same guard for the currency, whose default is EUR.
            if (defaultCurrency == null) {
                throw new VimConfigException("Default currency cannot be null");
            }
        }

        private void validateDefaultTransactionId() throws VimConfigException {
            if (defaultTransactionId <= 0) {
                throw new VimConfigException("Default transaction id cannot be " + defaultTransactionId);
            }
        }
    }
}
