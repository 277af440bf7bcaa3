package io.renbeza.client

import android.app.Application

import app.client.AppContext
import app.client.ClientHolder
import android.util.Log
import app.client.log.AppLogger
import app.client.log.TagLogger
import app.log.impl.AndroidLogSink
import app.log.impl.Leveler
import app.sdk.common.log.LevelSet

import io.renbeza.app.RenbezaApp
import io.renbeza.client.config.ConfigManager
import io.renbeza.client.transaction.TransactionManager

import java.util.concurrent.atomic.AtomicInteger

/** Names an app and its versions. */
data class Descriptor(val appId: String, val app: String, val sdk: String)

/** The log level of the client's own Android log. */
class LogOptions(val logLevel: Int)

/** What the POS app gives the client: its application, the logger, its descriptor and log options. */
class ClientOptions(
    val application: Application?,
    val logger: Logger,
    val descriptor: Descriptor,
    val logOptions: LogOptions? = null
)

/** The POS side of the client: its descriptor, whether it is resumed, and the app's last known capabilities. */
class ClientManager internal constructor(val descriptor: Descriptor) {
    /** Set by the POS app when its activity resumes (true) or pauses (false). */
    @Volatile var resumed: Boolean = false

    @Volatile var capabilities: Capabilities? = null
        internal set
}

/**
 * A client of the Renbeza payment app: it sends each request to the app and the app answers the
 * request's handler.
 */
class Client(val options: ClientOptions, private val app: RenbezaApp) {
    val logger: Logger get() = options.logger

    val context = AppContext(
        options,
        AppLogger(TagLogger("renbeza", AndroidLogSink(), Leveler(LevelSet.ANDROID, options.logOptions?.logLevel ?: Log.INFO)))
    ).also { ClientHolder.context = it }

    val clientManager = ClientManager(options.descriptor)
    val configManager = ConfigManager(this)
    val transactionManager = TransactionManager(this)

    private val requestIds = AtomicInteger()

    internal fun send(manager: Manager<*>, action: Action<*>, requestCode: Int): Request {
        val request = Request(requestIds.incrementAndGet().toString(), requestCode, app.capabilities, this)
        clientManager.capabilities = request.capabilities
        app.handle(manager, request, action)
        return request
    }
}
