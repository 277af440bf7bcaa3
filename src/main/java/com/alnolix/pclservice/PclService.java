package com.alnolix.pclservice;

import android.util.Log;

/**
 * The PCL service's log: PclLog writes to android.util.Log, formatting the message with its
 * arguments when there are any.
 */
public class PclService {
    public static class PclLog {
        private static String format(String fmt, Object... args) {
            return args.length == 0 ? fmt : String.format(fmt, args);
        }

        public static void d(String tag, String fmt, Object... args) {
            Log.d(tag, format(fmt, args));
        }

        public static void i(String tag, String fmt, Object... args) {
            Log.i(tag, format(fmt, args));
        }

        public static void w(String tag, String fmt, Object... args) {
            Log.w(tag, format(fmt, args));
        }

        public static void e(String tag, String fmt, Object... args) {
            Log.e(tag, format(fmt, args));
        }
    }
}
