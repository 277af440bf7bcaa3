/*
 * Logs a get-stores result given as a nullable list and nullable failure. A failure is checked
 * first, then a null or empty list, and otherwise the count and stores are logged.
 */
package io.renbeza.client.samples

import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.domain.Store

class GetStoresCallSampleLogger(private val logger: Logger) : (List<Store>?, Failure?) -> Unit {

    override fun invoke(stores: List<Store>?, failure: Failure?) {
        if (failure != null) {
            logger(failure.asFailureException(), "Could not get stores")
        } else if (stores.isNullOrEmpty()) {
            logger("No stores")
        } else {
            logger("Got %d store(s): %s", stores.size, stores)
        }
    }
}
