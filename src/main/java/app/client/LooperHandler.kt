package app.client

import android.os.Handler
import android.os.HandlerThread

import java.io.Closeable

/** A Handler on a thread of its own, named name; close ends the thread once its queue is run. */
open class LooperHandler private constructor(private val thread: HandlerThread) : Handler(thread.looper), Closeable {

    constructor(name: String) : this(HandlerThread(name).apply { start() })

    override fun close() {
        thread.quitSafely()
    }
}
