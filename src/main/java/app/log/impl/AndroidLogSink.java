/*
 * Writes each record to Android's error log whatever its level. It then writes one extra error
 * line per argument, giving its index, value and class name.
 */
package app.log.impl;

import android.util.Log;

public final class AndroidLogSink implements LogSink {

    @Override
    public void logRecord(int level, LogRecord record, String message, Exception error, Object[] values) {
        // The record's message is used as the tag here.
        log(record.message, message, error, values);
    }

    @Override
    public void logTagged(int level, String tag, String message, Exception error, Object[] values) {
        log(tag, message, error, values);
    }

    private final void log(String tag, String message, Exception error, Object[] values) {
        Log.e(tag, message, error);

        if (values != null) {
            int index = 0;
            for (Object arg : values) {
                Log.e(tag, "- arg " + index++ + ": " + arg + " (" + (arg != null && arg.getClass() != null ? arg.getClass().getName() : null) + ')');
            }
        }
    }

}
