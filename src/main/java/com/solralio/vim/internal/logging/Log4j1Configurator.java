/*
 * Configures log4j 1.x for the com.solralio.vim logger: a daily-rolling file appender writes
 * vim.log under logLocation with a fixed line pattern, the level is mapped from VimLogLevel, and
 * additivity comes from appendTarget. An IOException while creating the appender becomes a
 * VimConfigException.
 */
package com.solralio.vim.internal.logging;

import com.solralio.vim.api.configuration.VimConfigException;
import com.solralio.vim.api.configuration.VimLogLevel;

import java.io.IOException;

import org.apache.log4j.DailyRollingFileAppender;
import org.apache.log4j.EnhancedPatternLayout;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

class Log4j1Configurator implements LoggerConfigurator {

    private static final String LOGGER_NAME = "com.solralio.vim";
    private static final String LOG_FILE_NAME = "vim.log";
    /**
     * The quoted dot is literal text, so a rolled file is named vim.log plus a dot and its
     * year-month-day, and rolling happens once a day.
     */
    private static final String LOG_FILE_DATE_PATTERN = "'.'yyyy-MM-dd";
    /**
     * %-12t left-aligns the thread name in at least 12 columns; %c{3} keeps the last three parts
     * of the logger name.
     */
    private static final String LOG_STATEMENT_PATTERN = "%d{yyyy.MM.dd HH:mm:ss.SSS} [%-12t] %-5p %c{3} - %m%n";

    public Log4j1Configurator() {
    }

    @Override
    public void configure(String logLocation, VimLogLevel logLevel, boolean appendTarget) throws VimConfigException {

        DailyRollingFileAppender fileAppender;
        try {
            fileAppender = new DailyRollingFileAppender(new EnhancedPatternLayout(LOG_STATEMENT_PATTERN), logLocation + "/" + LOG_FILE_NAME, LOG_FILE_DATE_PATTERN);
            fileAppender.setEncoding("UTF-8");
        } catch (IOException ioe) {
            throw new VimConfigException("Failed to configure logger, logLocation: " + logLocation, ioe);
        }

        // Runs after setEncoding so the file is reopened with UTF-8; the constructor opened it
        // before the encoding was set.
        fileAppender.activateOptions();
        Logger logger = Logger.getLogger(LOGGER_NAME);
        logger.setLevel(mapToLog4JLevel(logLevel));
        logger.addAppender(fileAppender);
        logger.setAdditivity(appendTarget);
    }

    /**
     * Unknown values fall back to WARN, and a null level throws NullPointerException at the
     * switch.
     */
    private Level mapToLog4JLevel(VimLogLevel level) {
        Level log4jlevel;
        switch (level) {
            case ERROR: {
                log4jlevel = Level.ERROR;
                break;
            }
            case WARN: {
                log4jlevel = Level.WARN;
                break;
            }
            case INFO: {
                log4jlevel = Level.INFO;
                break;
            }
            case DEBUG: {
                log4jlevel = Level.DEBUG;
                break;
            }
            case TRACE: {
                log4jlevel = Level.TRACE;
                break;
            }
            case ALL: {
                log4jlevel = Level.ALL;
                break;
            }
            default: {
                log4jlevel = Level.WARN;
                break;
            }
        }
        return log4jlevel;
    }
}
