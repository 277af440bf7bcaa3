/*
 * Runs actions through an Android Handler and falls back to running them inline with exceptions
 * logged. Also renames the current thread for the length of a block.
 */
package app.util

import app.logging.Logger2
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.lang.Thread.currentThread

// runs the action in place when there is no handler or the handler won't take the post
fun Handler?.postOrRun(
	enabled: Boolean = true,
	log: Logger2? = null,
	action: () -> Unit
) {
	// When enabled is false nothing runs. Otherwise a failed post makes the action run on the
	// calling thread.
	if (enabled && (this == null || scheduleDelayed(log = log, action = action) == null)) {
		runSafely(this, log, action)
	}
}

fun runSafely(
	handler: Handler?,
	log: Logger2?,
	action: () -> Unit
) {
	// Only Exception is caught, so Errors still propagate. The log entry names the handler, or the
	// thread name when there is no handler.
	try {
		action()
	} catch (e: Exception) {
		log?.writeError(
			Log.ERROR,
			e,
			"__A469ABBA64DB223FFF1D825F6598AEAA278415214A19F27E5B8DC655B0F72DBCA3A4C419101DCB8FD33D545DA8709277__%s",
			arrayOf(handler ?: currentThread().name)
		)
	}
}

fun Handler.scheduleDelayed(
	optionalDelayMs: Long = 0,
	log: Logger2? = null,
	label: String? = null,
	action: () -> Unit
): Runnable? = DelayedTask(this, log, action, label).let { task ->
	if (postDelayed(task, optionalDelayMs)) {
		task
	} else {
		null
	}
}

inline fun <T> Named.runNamedThread(
	threadName: String? = null,
	threadPrefix: String? = null,
	exactThreadName: Boolean = false,
	action: () -> T
) =
	renameThread(threadName ?: name, threadPrefix, exactThreadName).let { prevThreadName ->
		try {
			action()
		} finally {
			renameThread(prevThreadName, null, true)
		}
	}

@PublishedApi
internal fun renameThread(
	requestedThreadName: String?,
	threadPrefix: String?,
	exactName: Boolean
): String {
	val t = currentThread()
	val prevThreadName = t.name
	if (prevThreadName == "main"/*never rename this thread*/) {
		return prevThreadName
	}
	val newName =
		(threadPrefix ?: "t")
			.let { prefix ->
				when {
					// With no prefix and thread id 42, a blank name gives t#42, "Worker" gives
					// t#worker-42, and "a#b" is kept as is.
					requestedThreadName.isNullOrBlank() -> "$prefix#${t.id}"
					exactName || '#' in requestedThreadName -> requestedThreadName
					else -> prefix + '#' + requestedThreadName.lowercase() + '-' + t.id
				}
			}
	t.name = newName
	return prevThreadName
}

val Looper.isMain
	get() = this == Looper.getMainLooper()
