/*
 * Wraps android.util.Log so that each message comes from a lambda run only when isLoggable enables
 * the tag at that level. Because the functions are inline, a disabled call builds no string and
 * returns 0.
 */
package eu.quamera.lab.smartpos.sdk.utility

object Log {

    inline fun d(tag: String, msg: () -> String) = if (android.util.Log.isLoggable(tag, android.util.Log.DEBUG)) android.util.Log.d(tag, msg()) else 0
    inline fun i(tag: String, msg: () -> String) = if (android.util.Log.isLoggable(tag, android.util.Log.INFO)) android.util.Log.i(tag, msg()) else 0
    inline fun w(tag: String, msg: () -> String) = if (android.util.Log.isLoggable(tag, android.util.Log.WARN)) android.util.Log.w(tag, msg()) else 0
    /**
     * The same Throwable is handed to the message lambda and passed on to android.util.Log along
     * with the text.
     */
    inline fun w(tag: String, e: Throwable, msg: (Throwable) -> String) = if (android.util.Log.isLoggable(tag, android.util.Log.WARN)) android.util.Log.w(tag, msg(e), e) else 0
    inline fun e(tag: String, msg: () -> String) = if (android.util.Log.isLoggable(tag, android.util.Log.ERROR)) android.util.Log.e(tag, msg()) else 0
    inline fun e(tag: String, e: Throwable, msg: (Throwable) -> String) = if (android.util.Log.isLoggable(tag, android.util.Log.ERROR)) android.util.Log.e(tag, msg(e), e) else 0

}
