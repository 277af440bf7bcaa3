package io.renbeza.client

/** Where a failure arose: in the Renbeza app on this device, or at its host. */
enum class Tier { LOCAL, REMOTE }

/** Why a request failed. */
interface Failure {
    val origin: Tier?
    val error: Throwable?

    fun asFailureException(request: Request? = null): FailureException
}

class FailureException(val failure: Failure, val request: Request? = null) :
    Exception(if (request == null) "$failure" else "$failure -> $request", failure.error)

object FailureUtil {
    /** The last failure down the chain of failure exceptions that caused it. */
    @JvmStatic
    fun rootCause(failure: Failure): Failure {
        var root = failure
        while (true) root = (root.error as? FailureException)?.failure ?: return root
    }
}
