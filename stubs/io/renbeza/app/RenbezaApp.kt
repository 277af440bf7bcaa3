// Stands in for the Renbeza payment app, the outside app the client talks to over IPC: it holds the
// capabilities, stores, batches and transactions it is given and answers each request from them.
package io.renbeza.app

import app.client.FailureData

import io.renbeza.client.Action
import io.renbeza.client.Capabilities
import io.renbeza.client.Chunk
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.config.ConfigureRenbeza
import io.renbeza.client.config.GetCapabilities
import io.renbeza.client.config.GetRuntime
import io.renbeza.client.config.GetStores
import io.renbeza.client.domain.Batch
import io.renbeza.client.domain.Store
import io.renbeza.client.domain.Transaction
import io.renbeza.client.transaction.GetBatches
import io.renbeza.client.transaction.GetTransactions

/**
 * transactions are keyed by batch number. Stores and transactions go out in chunks of chunkSize,
 * batches in one; a list longer than maxResults is cut there and marked capped. Configuring a store
 * gives the app terminalId.
 */
class RenbezaApp(
    capabilities: Capabilities,
    private val stores: List<Store>,
    private val batches: List<Batch>,
    private val transactions: Map<String, List<Transaction>>,
    private val terminalId: String,
    private val chunkSize: Int = 10,
    private val maxResults: Int = 100
) {
    var capabilities = capabilities
        private set

    fun handle(manager: Manager<*>, request: Request, action: Action<*>) {
        when (action) {
            is GetCapabilities -> action.onSuccess(request, capabilities)
            is GetRuntime -> action.onSuccess(
                request,
                listOfNotNull("authenticated".takeUnless { capabilities.authenticated }, "unlocked".takeIf { capabilities.locked })
            )
            is GetStores -> send(request, stores, chunkSize, action::onSuccess)
            is GetBatches -> send(request, batches, Int.MAX_VALUE, action::onSuccess)
            is GetTransactions -> when (val list = transactions[action.batchNumber]) {
                null -> action.onFailure(manager, request, FailureData(404, message = "No batch ${action.batchNumber}"))
                else -> send(request, list.sortedByDescending { it.auditNumber }, chunkSize, action::onSuccess)
            }
            is ConfigureRenbeza -> action.onStore(request, stores) { req, store ->
                if (store !in stores) {
                    action.onFailure(manager, req, FailureData(404, message = "No store $store"))
                } else {
                    if (action.processingUpdates) {
                        action.onProcessing(req, "Configuring ${store.name}")
                        req.lastUpdate = System.currentTimeMillis()
                    }
                    capabilities = capabilities.copy(store = store, terminalId = terminalId)
                    req.capabilities = capabilities
                    action.onSuccess(req, store)
                }
            }
            else -> action.onFailure(manager, request, FailureData(400, message = "Unsupported: ${action.javaClass.name}"))
        }
    }

    private fun <T> send(request: Request, items: List<T>, size: Int, answer: (Request, List<T>) -> Unit) {
        val sent = items.take(maxResults)
        var start = 0
        do {
            val end = start + minOf(size, sent.size - start)
            answer(request, Chunk(sent.subList(start, end), start, end, end == sent.size, items.size > maxResults))
            start = end
        } while (start < sent.size)
    }
}
