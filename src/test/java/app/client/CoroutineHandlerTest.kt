/*
 * Checks CoroutineHandler, which runs posted blocks through a coroutine dispatcher. Posted work
 * runs on the dispatcher's thread, a message with no callback shuts the handler down, and a
 * dispatcher that fails makes it log and shut down. After shutdown its dispatcher is null and post
 * returns false. Each test waits for the handler's looper thread to end before checking that
 * state.
 */
package app.client

import io.renbeza.client.Client
import io.renbeza.client.ClientOptions
import io.renbeza.client.samples.LinesLogger
import io.renbeza.client.samples.RenbezaData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
class CoroutineHandlerTest {

    @Test
    fun postedWorkRunsOnTheDispatcher() {
        // Naming the single thread lets the test tell where the posted block ran.
        val executor = Executors.newSingleThreadExecutor { Thread(it, "dispatcher") }
        val handler = CoroutineHandler(EmptyCoroutineContext, executor.asCoroutineDispatcher(), "posting")
        val ran = CountDownLatch(1)
        var thread: String? = null

        assertTrue(handler.post { thread = Thread.currentThread().name; ran.countDown() })
        // The latch waits up to five seconds and also makes the write to thread visible here.
        assertTrue(ran.await(5, TimeUnit.SECONDS))
        assertEquals("dispatcher", thread)

        // a message without a callback closes the handler
        handler.sendEmptyMessage(1)
        // A timed join does not fail by itself; if the thread is still alive, the asserts below
        // fail instead.
        handler.looper.thread.join(5000)
        assertNull(handler.dispatcher)
        assertFalse(handler.post {})
        executor.shutdown()
    }

    @Test
    fun aFailedDispatchIsLoggedAndCloses() {
        Client(ClientOptions(RuntimeEnvironment.getApplication(), LinesLogger(), RenbezaData.descriptor), RenbezaData.app())
        // Unconfined takes no dispatch of its own
        val handler = CoroutineHandler(EmptyCoroutineContext, Dispatchers.Unconfined, "failing")

        handler.post {}
        handler.looper.thread.join(5000)

        assertNull(handler.dispatcher)
        // The failure is logged under tag "renbeza" with a fixed message prefix.
        assertTrue(ShadowLog.getLogsForTag("renbeza").any { it.msg.startsWith("Coroutine handler dispatch exception: ") })
    }
}
