package io.renbeza.client.config

import io.renbeza.client.Action
import io.renbeza.client.Capabilities
import io.renbeza.client.Request
import io.renbeza.client.domain.Store

/** Asks for the app's capabilities. */
interface GetCapabilities : Action<Capabilities>

/** Asks which runtime traits are invalid; an empty list means the app can run. */
interface GetRuntime : Action<List<String>>

/** Asks for the stores the app may be configured with, in chunks. */
interface GetStores : Action<List<Store>>

/** Configures the app with a store that the POS app picks from those the app offers. */
interface ConfigureRenbeza : Action<Store> {
    /** When true, the app reports its progress to onProcessing. */
    val processingUpdates: Boolean get() = false

    fun onProcessing(request: Request, update: String) {}

    fun onStore(request: Request, stores: List<Store>, callback: Action.Callback<Store>)
}

/** Logs in to the app. */
interface LoginRenbeza : Action<Unit>
