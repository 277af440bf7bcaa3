/*
 * Configures the library's logging at most once. The first call applies location, level and
 * additivity through the configurator the factory picks, and later calls only log a warning.
 */
package com.solralio.vim.internal.logging;

import com.solralio.vim.api.configuration.VimConfigException;
import com.solralio.vim.api.configuration.VimLogLevel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogConfiguration {

    private static final Logger logger = LoggerFactory.getLogger(LogConfiguration.class);

    private static LoggerConfigurator instance = null;

    public static void configure(final String logLocation, final VimLogLevel logLevel, final boolean logAdditivity) throws VimConfigException {
        if (instance == null) {
            // Assigned before configure runs, so if configure throws, later calls warn instead of
            // retrying.
            instance = LoggerConfiguratorFactory.createLoggerConfigurator();
            instance.configure(logLocation, logLevel, logAdditivity);
        } else {
            logger.warn("Logging already configured");
        }
    }

}
