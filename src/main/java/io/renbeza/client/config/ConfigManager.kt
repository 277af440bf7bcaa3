/*
 * Sends configuration actions through Manager.call, each with request code 0. Each action's
 * success or failure goes to a single callback, with the other argument null. getStores uses a
 * Collector, so its callback runs once, after every chunk has been gathered.
 */
package io.renbeza.client.config

import io.renbeza.client.Action
import io.renbeza.client.Capabilities
import io.renbeza.client.Client
import io.renbeza.client.Collector
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Store

/** Sends configuration requests to the Renbeza app. */
class ConfigManager internal constructor(client: Client) : Manager<Action<*>>(client) {

    fun getCapabilities(callback: (Capabilities?, Failure?) -> Unit) = call(object : GetCapabilities {
        override fun onSuccess(request: Request, result: Capabilities) = callback(result, null)
        // Replaces the default onFailure, which only logs, so the failure reaches the caller.
        override fun onFailure(manager: Manager<*>, request: Request?, failure: Failure) = callback(null, failure)
    }, 0)

    fun getRuntime(callback: (List<String>?, Failure?) -> Unit) = call(object : GetRuntime {
        override fun onSuccess(request: Request, result: List<String>) = callback(result, null)
        override fun onFailure(manager: Manager<*>, request: Request?, failure: Failure) = callback(null, failure)
    }, 0)

    /**
     * The object is both a Collector and a GetStores: the request is sent as a GetStores, and
     * Collector handles its chunks.
     */
    fun getStores(callback: (List<Store>?, Failure?) -> Unit) = call(object : Collector<Store>(callback), GetStores {}, 0)
}
