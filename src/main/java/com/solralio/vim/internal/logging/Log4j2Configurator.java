/*
 * Changes the running log4j2 configuration from code. The appender is built, started and added to
 * the configuration first. A LoggerConfig for the library's logger name then refers to it, and
 * updateLoggers runs last. The log file rolls daily on the date in its pattern, and rolled files
 * are compressed. Unlike the other configurators here, configure declares no checked exception.
 */
package com.solralio.vim.internal.logging;

import com.solralio.vim.api.configuration.VimLogLevel;

import java.nio.charset.Charset;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.RollingFileAppender;
import org.apache.logging.log4j.core.appender.rolling.DefaultRolloverStrategy;
import org.apache.logging.log4j.core.appender.rolling.TimeBasedTriggeringPolicy;
import org.apache.logging.log4j.core.config.AppenderRef;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.LoggerConfig;
import org.apache.logging.log4j.core.layout.PatternLayout;

/**
 * Adds a rolling file appender and a com.solralio.vim logger to the running log4j2 configuration.
 */
class Log4j2Configurator implements LoggerConfigurator {

    private static final String LOGGER_NAME = "com.solralio.vim";
    private static final String LOG_APPENDER_NAME = "vimRollingAppender";
    private static final String LOG_FILE_NAME = "vim.log";
    /**
     * Rolled files go into a folder per month under logLocation, one file per day, and the .zip
     * ending makes the rollover compress them.
     */
    private static final String LOG_FILE_PATTERN = "${date:yyyy-MM}/vim-%d{yyyy-MM-dd}.log.zip";
    private static final String LOG_STATEMENT_PATTERN = "%d{yyyy.MM.dd HH:mm:ss.SSS} [%-12t] %-5p %c{3} - %m%n";

    public Log4j2Configurator() {
    }

    @Override
    public void configure(final String logLocation, final VimLogLevel logLevel, final boolean appendTarget) {

        // false asks for the context that suits the calling class rather than the thread's current
        // one; the cast requires log4j-core as the implementation.
        final LoggerContext loggerContext = (LoggerContext) LogManager.getContext(false);
        final Configuration configuration = loggerContext.getConfiguration();

        // Roll the log file each day, compress the rolled logs, always append to the log, use configuration
        final RollingFileAppender rollingFileAppender = RollingFileAppender.createAppender(
                logLocation + "/" + LOG_FILE_NAME,
                logLocation + "/" + LOG_FILE_PATTERN,
                "true", LOG_APPENDER_NAME, "true", null, "true",
                TimeBasedTriggeringPolicy.createPolicy("1", "true"),
                DefaultRolloverStrategy.createStrategy("10", "0", null, null, null, true, configuration),
                PatternLayout.newBuilder().withConfiguration(configuration).withPattern(LOG_STATEMENT_PATTERN).withCharset(Charset.forName("UTF-8")).build(),
                null, "true", "false", null, configuration);
        // Started before it is added, so it can write as soon as any logger refers to it.
        rollingFileAppender.start();
        configuration.addAppender(rollingFileAppender);

        // Create logger using new appender
        final AppenderRef[] appenderRef = new AppenderRef[]{AppenderRef.createAppenderRef(LOG_APPENDER_NAME, null, null)};
        // Additivity comes from appendTarget, location capture is on, and the level is mapped from
        // VimLogLevel.
        final LoggerConfig loggerConfig = LoggerConfig.createLogger(Boolean.toString(appendTarget), mapToLog4JLevel(logLevel), LOGGER_NAME, "true", appenderRef, null, configuration, null);
        // Attaches the appender instance itself; the reference above only records its name.
        loggerConfig.addAppender(rollingFileAppender, null, null);
        configuration.addLogger(LOGGER_NAME, loggerConfig);

        // Without this call, loggers created before it keep their earlier settings.
        loggerContext.updateLoggers();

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
