/*
 * Takes log messages by level, either with a log record or under a tag.
 */
package app.log.impl;

/** Where log messages go. */
public interface LogSink {

    void logRecord(int level, LogRecord record, String message, Exception error, Object[] values);

    void logTagged(int level, String tag, String message, Exception error, Object[] values);
}
