/*
 * Handles the result of a get-batches call as a two-argument function: a failure is logged with
 * its exception, a null or empty list is logged as no batches, and otherwise the batches are
 * logged and transactions are then requested for the first batch.
 */
package io.renbeza.client.samples

import io.renbeza.client.Client
import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.domain.Batch

class GetBatchesCallSampleLogger(
    private val logger: Logger,
    private val client: Client
) : (List<Batch>?, Failure?) -> Unit {

    override fun invoke(batches: List<Batch>?, failure: Failure?) {
        if (failure != null) {
            logger(failure.asFailureException(), "Could not get batches")
        } else if (batches.isNullOrEmpty()) {
            logger("No batches")
        } else {
            logger("Got %d batch(es): %s", batches.size, batches)

            // Pick the first batch

            GetTransactionCallSamples.getTransactionsSample(client, batches[0].batchNumber)
        }
    }

}
