package io.renbeza.client

/** Receives the failure of a request; request is null when the request could not be made. */
interface RequestHandler {
    fun onFailure(manager: Manager<*>, request: Request?, failure: Failure) {
        manager.client.logger(failure.asFailureException(request), "Request failed: %s -> %s", request, failure)
    }
}

/** A request to the Renbeza app, and the handler of its result R. */
interface Action<R> : RequestHandler {
    fun onSuccess(request: Request, result: R)

    /** Answers the app when it asks the POS app for a value during a request. */
    fun interface Callback<T> {
        operator fun invoke(request: Request, value: T)
    }
}

/** Sends actions of kind A to the Renbeza app. */
abstract class Manager<A : Action<*>> internal constructor(val client: Client) {
    fun call(action: A, requestCode: Int): Request = client.send(this, action, requestCode)
}

/** Collects every chunk of a list result and hands the whole list, or the failure, to callback. */
internal open class Collector<T>(private val callback: (List<T>?, Failure?) -> Unit) : Action<List<T>> {
    private val items = ArrayList<T>()

    override fun onSuccess(request: Request, result: List<T>) {
        if (processChunks(request, result) { item, _, _ -> items += item; true }) callback(items, null)
    }

    override fun onFailure(manager: Manager<*>, request: Request?, failure: Failure) = callback(null, failure)
}
