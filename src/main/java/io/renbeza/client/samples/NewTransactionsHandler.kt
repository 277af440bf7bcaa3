/*
 * Collects locally held transactions for a batch number and logs them once collection ends, using
 * label and detail only to tag log lines. It keeps a list across onSuccess calls and lets the
 * lambda's result end collection early. It also halts at the first transaction whose requestId
 * equals the given one, and that transaction is not added.
 */
package io.renbeza.client.samples

import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.Tier
import io.renbeza.client.domain.Transaction
import io.renbeza.client.processChunks
import io.renbeza.client.transaction.GetTransactions

import kotlin.math.abs

class NewTransactionsHandler(
    private val logger: Logger,
    private val requestId: String?,
    private val count: Int,
    private val label: String,
    private val detail: String,
    override val batchNumber: String
) : GetTransactions {
    private val transactions = ArrayList<Transaction>()
    /**
     * Always Tier.LOCAL; the caller cannot choose the origin.
     */
    override val origin = Tier.LOCAL

    override fun onFailure(manager: Manager<*>, request: Request?, failure: Failure) {
        logger(
            failure.asFailureException(request),
            when (request) {
                null -> "Could not get request id for get new transactions: (%s, %s) -> %s"
                else -> "Could not get new transactions: (%s, %s) -> $request -> %s"
            },
            label,
            detail,
            failure
        )
    }

    override fun onSuccess(request: Request, result: List<Transaction>) {
        if (!processChunks(request, result) { transaction, done, _ ->
                if (done) logger("Done processing chunk: (%s, %d) -> %s", request.id, request.requestCode, request)
                // A null requestId disables the stop check. Example: with count 10 and a requestId
                // matching the fourth transaction, three are kept and the lambda returns false at
                // the fourth.
                if (requestId == null || transaction.requestId != requestId) {
                    transactions += transaction
                    transactions.size < abs(count)
                } else {
                    // Stops at the transaction of the given request id
                    false
                }
            }) {
            return
        }
        logger("Done processing final chunk: (%s, %d) -> %s", request.id, request.requestCode, request)

        val transactionCount = transactions.size
        when {
            transactionCount == 0 -> logger("No new transactions: (%s, %s) -> %s", label, detail, request)
            else -> logger("Got %d new transaction(s): (%s, %s) -> %s -> %s", transactionCount, label, detail, transactions, request)
        }
    }
}
