/*
 * Builds logback components directly through the SLF4J binding. A rolling file appender writes
 * vim.log under logLocation, a time-based policy rolls and prunes old files, and a pattern encoder
 * formats each line. The appender is then attached to the com.solralio.vim logger with the mapped
 * level and additivity. Each component gets the logger context and is started before the appender
 * that uses it, and the appender is started last.
 */
package com.solralio.vim.internal.logging;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.rolling.RollingFileAppender;
import ch.qos.logback.core.rolling.TimeBasedRollingPolicy;

import com.solralio.vim.api.configuration.VimLogLevel;

import java.nio.charset.Charset;

import org.slf4j.LoggerFactory;

public class LogbackConfigurator implements LoggerConfigurator {

    private static final String LOGGER_NAME = "com.solralio.vim";
    private static final String LOG_FILE_NAME = "vim.log";
    /**
     * %d without a pattern means yyyy-MM-dd, so files roll daily, and the .zip ending makes
     * logback compress each rolled file.
     */
    private static final String LOG_FILE_PATTERN = "vim-%d.log.zip";
    /**
     * The thread name is left-aligned in at least 12 columns, and logger names are abbreviated to
     * about 36 characters.
     */
    private static final String LOG_STATEMENT_PATTERN = "%d{yyyy.MM.dd HH:mm:ss.SSS} [%-12thread] %-5level %logger{36} - %msg%n";
    /**
     * Counted in rolling periods, which are days here, so seven daily archives are kept.
     */
    private static final int LOG_FILE_MAX_HISTORY = 7; // 1 week

    @Override
    public void configure(String logLocation, VimLogLevel logLevel, boolean logAdditivity) {

        // The cast throws ClassCastException when SLF4J is bound to anything other than logback.
        final LoggerContext loggerContext = (LoggerContext) LoggerFactory.getILoggerFactory();

        final RollingFileAppender<ILoggingEvent> fileAppender = new RollingFileAppender<>();
        fileAppender.setContext(loggerContext);
        fileAppender.setFile(logLocation + "/" + LOG_FILE_NAME);

        final TimeBasedRollingPolicy<ILoggingEvent> rollingPolicy = new TimeBasedRollingPolicy<>();
        rollingPolicy.setContext(loggerContext);
        // Linked before start, since the policy rolls the appender's file.
        rollingPolicy.setParent(fileAppender);
        rollingPolicy.setFileNamePattern(logLocation + "/" + LOG_FILE_PATTERN);
        rollingPolicy.setMaxHistory(LOG_FILE_MAX_HISTORY);
        rollingPolicy.start();

        final PatternLayoutEncoder fileAppenderEncoder = new PatternLayoutEncoder();
        fileAppenderEncoder.setContext(loggerContext);
        fileAppenderEncoder.setCharset(Charset.forName("UTF-8"));
        fileAppenderEncoder.setPattern(LOG_STATEMENT_PATTERN);
        fileAppenderEncoder.start();

        fileAppender.setEncoder(fileAppenderEncoder);
        fileAppender.setRollingPolicy(rollingPolicy);
        // The same policy object also decides when to roll.
        fileAppender.setTriggeringPolicy(rollingPolicy);
        fileAppender.start();

        final Logger logger = (Logger) LoggerFactory.getLogger(LOGGER_NAME);
        logger.addAppender(fileAppender);
        logger.setLevel(mapToLogbackLevel(logLevel));
        // With false, events stop at this logger and do not also reach the root logger's
        // appenders.
        logger.setAdditive(logAdditivity);

    }

    /**
     * Unknown values fall back to WARN, and a null level throws NullPointerException at the
     * switch.
     */
    private Level mapToLogbackLevel(VimLogLevel level) {
        Level logbackLevel;
        switch (level) {
            case ERROR: {
                logbackLevel = Level.ERROR;
                break;
            }
            case WARN: {
                logbackLevel = Level.WARN;
                break;
            }
            case INFO: {
                logbackLevel = Level.INFO;
                break;
            }
            case DEBUG: {
                logbackLevel = Level.DEBUG;
                break;
            }
            case TRACE: {
                logbackLevel = Level.TRACE;
                break;
            }
            case ALL: {
                logbackLevel = Level.ALL;
                break;
            }
            default: {
                logbackLevel = Level.WARN;
                break;
            }
        }
        return logbackLevel;
    }

}
