package app.client

import io.renbeza.client.Failure
import io.renbeza.client.FailureException
import io.renbeza.client.Request
import io.renbeza.client.Tier

/** A failure with its code, detail code and message; cause is a Throwable or another FailureData. */
data class FailureData(
    @JvmField val code: Int? = null,
    val detailCode: Int? = null,
    val message: String? = null,
    @JvmField val cause: Any? = null,
    override val origin: Tier? = Tier.LOCAL
) : Failure {
    override val error: Throwable? get() = ErrorUtils.asThrowable(cause)

    override fun asFailureException(request: Request?) = FailureException(this, request)

    fun raiseFailureException(): Nothing = throw asFailureException(null)
}
