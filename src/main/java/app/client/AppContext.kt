package app.client

import app.client.log.AppLogger

import io.renbeza.client.ClientOptions

/** The client's own context: the options the POS app gave it, and its Android log. */
class AppContext(val clientOptions: ClientOptions, val log: AppLogger)
