package io.renbeza.client.samples

import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.config.GetRuntime

/**
 * Logs the invalid runtime traits of Renbeza, or whether Renbeza has a configured store
 * when all traits are valid.
 */
class GetRuntimeSampleCallback(
    private val logger: Logger
) : GetRuntime {

    /**
     * Listed traits are the invalid ones; an empty list means every trait is valid.
     */
    override fun onSuccess(request: Request, traits: List<String>) {
        if (traits.isNotEmpty()) {
            logger("Got %d invalid runtime trait(s): %s -> %s", traits.size, traits, request)
        } else {
            logger("All runtime traits valid: %s", request)

            // Get client capabilities

            val capabilities = request.capabilities

            // Verify if we can operate

            val store = capabilities.store
            // Capabilities from the request are non-null, so the store alone decides readiness.
            if (store == null) {
                logger("Renbeza has no configured store, not ready to process transactions", store)
            } else {
                logger("Renbeza ready to process transactions in: %s", store)
            }
        }
    }

    override fun onFailure(manager: Manager<*>, request: Request?, failure: Failure) {
        logger(
            failure.asFailureException(request),
            request?.let { "Could not get runtime: $it -> %s" } ?: "Could not get request id for get runtime: %s",
            failure
        )
    }

}
