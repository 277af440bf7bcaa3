/*
 * Sends transaction requests with request code 0. Each is wrapped in a Collector, so the callback
 * gets the whole list once the last chunk arrives, or gets the failure.
 */
package io.renbeza.client.transaction

import io.renbeza.client.Action
import io.renbeza.client.Client
import io.renbeza.client.Collector
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Tier
import io.renbeza.client.domain.Batch
import io.renbeza.client.domain.Transaction

/** Sends transaction requests to the Renbeza app. */
class TransactionManager internal constructor(client: Client) : Manager<Action<*>>(client) {

    fun getBatches(callback: (List<Batch>?, Failure?) -> Unit) = call(object : Collector<Batch>(callback), GetBatches {}, 0)

    fun getTransactions(batchNumber: String, origin: Tier?, callback: (List<Transaction>?, Failure?) -> Unit) =
        call(object : Collector<Transaction>(callback), GetTransactions {
            // The method's arguments become the action's properties and replace the interface
            // defaults; passing a null origin keeps the meaning "any".
            override val batchNumber = batchNumber
            override val origin = origin
        }, 0)

    object Caller {
        // Only forwards to the manager's call with the given action and request code.
        fun call(manager: TransactionManager, action: Action<*>, requestCode: Int) = manager.call(action, requestCode)
    }
}
