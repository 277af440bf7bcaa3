package io.renbeza.client.samples

import io.renbeza.client.Client
import io.renbeza.client.Failure
import io.renbeza.client.Logger

/**
 * Logs the invalid runtime traits of Renbeza, or whether Renbeza has a configured store
 * when all traits are valid.
 */
class GetRuntimeCallSampleLogger(
    private val logger: Logger,
    private val client: Client
) : (List<String>?, Failure?) -> Unit {

    /**
     * A non-empty list names the invalid traits. A null or empty list with no failure counts as
     * all valid.
     */
    override fun invoke(traits: List<String>?, failure: Failure?) {
        if (failure != null) {
            logger(failure.asFailureException(), "Could not get runtime")
        } else if (!traits.isNullOrEmpty()) {
            logger("Got %d invalid runtime trait(s): %s", traits.size, traits)
        } else {
            logger("All runtime traits valid")

            // Get client capabilities

            val capabilities = client.clientManager.capabilities

            // Verify if we can operate

            val store = capabilities?.store
            // Capabilities may be null, so a missing store and missing capabilities both log as
            // not ready.
            if (store == null) {
                logger("Renbeza has no configured store, not ready to process transactions: %s", capabilities)
            } else {
                logger("Renbeza ready to process transactions in: %s", store)
            }
        }
    }

}
