package io.renbeza.client

/** One request to the Renbeza app, with the app's capabilities as it last reported them. */
class Request internal constructor(
    val id: String,
    val requestCode: Int,
    capabilities: Capabilities,
    private val client: Client
) {
    var capabilities: Capabilities = capabilities
        internal set(value) {
            field = value
            client.clientManager.capabilities = value
        }

    /** When the request was made or the app last reported on it, in ms. */
    internal var lastUpdate = System.currentTimeMillis()

    /** Set once the handler has taken its last chunk; later chunks are ignored. */
    internal var completed = false

    fun log(message: String, vararg args: Any?) = client.logger(message, *args)

    override fun toString() = "Request[$id; $requestCode]"
}

/** Milliseconds since the request was made or last updated by the app. */
fun Request.sinceLastUpdate(): Long = System.currentTimeMillis() - lastUpdate
