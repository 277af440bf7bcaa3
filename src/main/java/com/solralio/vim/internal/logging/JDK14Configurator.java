/*
 * Sets up java.util.logging for the com.solralio.vim logger. A FileHandler writes size-rotated
 * files under logLocation, and its formatter writes one line per record plus the full stack trace
 * of any throwable and each of its causes. The mapped level is applied to both the handler and the
 * logger, and appendTarget decides whether records also reach parent handlers. An IOException
 * while opening the files becomes a VimConfigException naming the location.
 */
package com.solralio.vim.internal.logging;

import com.solralio.vim.api.configuration.VimConfigException;
import com.solralio.vim.api.configuration.VimLogLevel;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class JDK14Configurator implements LoggerConfigurator {

    private static final String LOGGER_NAME = "com.solralio.vim";
    private static final String LOG_FILE_PATTERN = "vim-%g.log";
    private static final String LOG_STATEMENT_DATE_PATTERN = "yyyy.MM.dd HH:mm:ss.SSS";
    /**
     * 10,000,000 bytes per file, so the three files hold at most 30,000,000 bytes.
     */
    private static final int LOG_FILE_MAX_SIZE = 10 * 1000000; // 10Mb (decimal, not binary)
    private static final int LOG_FILE_COUNT = 3;

    @Override
    public void configure(String logLocation, VimLogLevel logLevel, boolean appendTarget) throws VimConfigException {

        try {

            // %g becomes the generation number, so the files are vim-0.log to vim-2.log, with
            // vim-0.log the current one. The final true appends to an existing file instead of
            // truncating it.
            FileHandler fh = new FileHandler(logLocation + "/" + LOG_FILE_PATTERN, LOG_FILE_MAX_SIZE, LOG_FILE_COUNT, true);
            fh.setEncoding("UTF-8");
            fh.setFormatter(new Formatter() {
                @Override
                public String format(LogRecord record) {
                    // A new SimpleDateFormat is made for each record, so no instance of that
                    // non-thread-safe class is shared.
                    SimpleDateFormat dateFormat = new SimpleDateFormat(LOG_STATEMENT_DATE_PATTERN);
                    String level = record.getLevel().toString();
                    Throwable throwable = record.getThrown();
                    // Pads the level name to seven characters, the length of WARNING: INFO becomes
                    // INFO followed by three spaces.
                    while (level.length() < 7) {
                        level += " ";
                    }
                    // Lines end in CRLF on every platform.
                    String message = dateFormat.format(new Date(record.getMillis())) + " " + level + " " + record.getMessage() + "\r\n";
                    // Each throwable adds its toString and its stack frames; each cause follows on
                    // a line starting with Caused by, until getCause returns null.
                    while (throwable != null) {
                        message += throwable.toString() + "\r\n";
                        StackTraceElement[] stackTraceElements = throwable.getStackTrace();
                        for (StackTraceElement stackTraceElement : stackTraceElements) {
                            message += "\tat " + stackTraceElement.toString() + "\r\n";
                        }
                        throwable = throwable.getCause();
                        if (throwable != null) {
                            message += "Caused by: ";
                        }
                    }
                    return message;
                }

            });
            fh.setLevel(mapToLog4JLevel(logLevel));
            Logger logger = Logger.getLogger(LOGGER_NAME);
            logger.addHandler(fh);
            logger.setLevel(mapToLog4JLevel(logLevel));
            // With false, records stop at this logger and do not also reach the root handlers,
            // such as the default console.
            logger.setUseParentHandlers(appendTarget);

        } catch (IOException ioe) {
            throw new VimConfigException("Failed to configure logger, logLocation: " + logLocation, ioe);
        }

    }

    /**
     * DEBUG maps to FINE and TRACE to FINEST. Any other value falls back to WARNING, and a null
     * level throws NullPointerException at the switch.
     */
    private java.util.logging.Level mapToLog4JLevel(VimLogLevel level) {
        java.util.logging.Level jdk14level;
        switch (level) {
            case ERROR: {
                jdk14level = java.util.logging.Level.SEVERE;
                break;
            }
            case WARN: {
                jdk14level = java.util.logging.Level.WARNING;
                break;
            }
            case INFO: {
                jdk14level = java.util.logging.Level.INFO;
                break;
            }
            case DEBUG: {
                jdk14level = java.util.logging.Level.FINE;
                break;
            }
            case TRACE: {
                jdk14level = java.util.logging.Level.FINEST;
                break;
            }
            case ALL: {
                jdk14level = java.util.logging.Level.ALL;
                break;
            }
            default: {
                jdk14level = java.util.logging.Level.WARNING;
                break;
            }
        }
        return jdk14level;
    }

}
