/*
 * Maps each LogLevel to the Android log call of matching priority, all under one tag.
 */
package com.solralio.platform.logger;

import android.util.Log;
import com.solralio.platform.LogLevel;

/** The payment SDK's log, written to the Android log. */
public final class Logger {
    private static final String TAG = "PaymentSdk";

    private Logger() {
    }

    public static void log(LogLevel level, String message) {
        switch (level) {
            case LOG_TRACE:
                Log.v(TAG, message);
                break;
            case LOG_DEBUG:
                Log.d(TAG, message);
                break;
            case LOG_WARN:
                Log.w(TAG, message);
                break;
            // LOG_ERROR, and any level not listed above, goes to Log.e; a null level makes the
            // switch throw a NullPointerException.
            default:
                Log.e(TAG, message);
                break;
        }
    }
}
