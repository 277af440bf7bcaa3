/*
 * Checks how AndroidLogSink writes to android.util.Log, read back through ShadowLog: a tagged
 * message with an error and arguments, and a record logged under its tag.
 */
package app.log.impl

import android.util.Log

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AndroidLogSinkTest {

    @Test
    fun logsAtErrorWithEachArgumentOnItsOwnLine() {
        val error = IllegalStateException("x")
        // Asked for INFO with an exception, every line comes out at ERROR, with one line per
        // argument after the message.
        AndroidLogSink().logTagged(Log.INFO, "pay", "message", error, arrayOf("a", null))

        val logs = ShadowLog.getLogsForTag("pay")
        // Each argument line shows index, value and class name; null shows as null for both.
        assertEquals(listOf("message", "- arg 0: a (java.lang.String)", "- arg 1: null (null)"), logs.map { it.msg })
        assertEquals(listOf(Log.ERROR, Log.ERROR, Log.ERROR), logs.map { it.type })
        // Only the message line carries the throwable.
        assertSame(error, logs[0].throwable)
    }

    @Test
    fun aRecordIsLoggedUnderItsMessage() {
        AndroidLogSink().logRecord(Log.WARN, LogRecord(5, 1L, 0, 5, "tag", "record", null, null), "text", null, null)

        // The entry appears under tag "record" with the text passed in.
        assertEquals(listOf("text"), ShadowLog.getLogsForTag("record").map { it.msg })
    }
}
