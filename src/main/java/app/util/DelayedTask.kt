package app.util

import android.os.Handler

import app.logging.Logger2

/** Runs action for handler, logging an exception it throws to log. */
class DelayedTask(
    private val handler: Handler,
    private val log: Logger2?,
    private val action: () -> Unit,
    private val label: String?
) : Runnable {
    override fun run() = runSafely(handler, log, action)

    override fun toString() = describe(label)
}
