/*
 * Logs a get-transactions result: a failure with its exception, a null or empty list as none, else
 * the count and transactions. Each entry is tagged with the batch number and tier given at
 * construction.
 */
package io.renbeza.client.samples

import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Tier
import io.renbeza.client.domain.Transaction

class GetTransactionsCallSampleLogger(
    private val logger: Logger,
    private val batchNumber: String,
    private val tier: Tier
) : (List<Transaction>?, Failure?) -> Unit {

    override fun invoke(transactions: List<Transaction>?, failure: Failure?) {
        if (failure != null) {
            logger(failure.asFailureException(), "Could not get transactions: (%s, %s)", batchNumber, tier)
        } else if (transactions.isNullOrEmpty()) {
            logger("No transactions: (%s, %s)", batchNumber, tier)
        } else {
            logger("Got %d transaction(s): (%s, %s) -> %s", transactions.size, batchNumber, tier, transactions)
        }
    }

}
