/*
 * Drives the configuration flow: it picks which store to configure when offered a list, passes it
 * back through the callback, and logs progress updates, success and failure. The constructor's
 * store overrides any choice from the list, and storeName steers the choice only when no store is
 * given.
 */
package io.renbeza.client.samples

import io.renbeza.client.Action
import io.renbeza.client.Client
import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RequestHandler
import io.renbeza.client.config.ConfigureRenbeza
import io.renbeza.client.domain.Store
import io.renbeza.client.sinceLastUpdate

class ConfigureRenbezaHandler(
    private val logger: Logger,
    private val client: Client,
    private val store: Store?,
    private val storeName: String?
) : ConfigureRenbeza, RequestHandler {

    override val processingUpdates: Boolean
            get() = true

    override fun onFailure(manager: Manager<*>, request: Request?, failure: Failure) {
        // The message used when a request exists also reports whether the request's capabilities
        // still carry a terminal id.
        logger(
            failure.asFailureException(request),
            when (request) {
                null -> "Could not get request id for configuration: %s"
                else -> "Could not process configuration: $request -> %s - ${if (request.capabilities.terminalId != null) " - still configured" else "not configured"}"
            },
            failure
        )
    }

    override fun onProcessing(request: Request, update: String) {
        logger(
            "Request %s ~%d ms ago in Renbeza: %s -> POS app resumed: %s",
            update, request.sinceLastUpdate(), request, client.clientManager.resumed
        )
    }

    override fun onStore(request: Request, stores: List<Store>, callback: Action.Callback<Store>) {

        // Given store first, else the first store matching the name, else a random one
        val store = store ?: when {
            // With a null or blank name the first offered store wins. Otherwise it takes the first
            // store whose name contains storeName ignoring case, so "north" matches "North Mall",
            // and a random store when none match. An empty stores list makes first() or random()
            // throw.
            storeName.isNullOrBlank() -> stores.first()
            else -> stores.firstOrNull { store ->
                store.name.contains(storeName, true)
            } ?: stores.random()
        }

        request.log("Store to configure: %s", store)

        callback(request, store)
    }

    override fun onSuccess(request: Request, result: Store) {
        val capabilities = request.capabilities
        logger(
            "Configured Renbeza: %s = %s -> %s",
            result, capabilities.terminalId, capabilities.descriptor
        )
    }
}
