/*
 * Collects stores delivered in chunks for a GetStores request, appending each one to a shared
 * list. ChunkedUtil.processChunks calls the per-store lambda, and its true result gates logging of
 * the final total. Failures are logged with the request when present.
 */
package io.renbeza.client.samples

import io.renbeza.client.ChunkedUtil
import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.config.GetStores
import io.renbeza.client.domain.Store
import kotlin.math.abs

/**
 * Query up to [limit] stores.
 */
class GetStoresChunkedSampleCallback(private val logger: Logger, private val limit: Int) : GetStores {

    /**
     * Public and never cleared, so reusing one instance for a second request keeps the earlier
     * stores.
     */
    val stores = arrayListOf<Store>()

    override fun onSuccess(request: Request, fragment: List<Store>) {
        if (ChunkedUtil.processChunks(request, fragment) { store, completed, chunk ->
                stores += store
                if (completed) {
                    logger("Done processing chunk: (%s, %d) -> %s", request.id, request.requestCode, request)
                }
                // Returned to processChunks after each store and true while fewer than abs(limit)
                // are held; limit -5 gives false once the fifth store is added, and limit 0 gives
                // false at the first.
                stores.size < abs(limit)
            }) {
            logger("Done processing final chunk: (%s, %d) -> %s", request.id, request.requestCode, request)
            if (stores.isEmpty()) {
                logger("No stores: %s", request)
            } else {
                logger("Got %d store(s): %s -> %s", stores.size, stores, request)
            }
        }
    }

    override fun onFailure(manager: Manager<*>, request: Request?, failure: Failure) {
        logger(
            failure.asFailureException(request),
            request?.let { "Could not get stores: $it -> %s" } ?: "Could not get request id for get stores: %s",
            failure
        )
    }

}
