/*
 * Collects transactions delivered in chunks for one batch number and origin, and logs a summary
 * once collection ends. onSuccess feeds each transaction through processChunks into the shared
 * transactions list, and its lambda decides from the list size whether to go on. onFailure only
 * logs, choosing its message by whether a request exists.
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

class ChunkedTransactionsHandler(
    private val logger: Logger,
    val count: Int,
    override val batchNumber: String,
    override val origin: Tier
) : GetTransactions {
    /**
     * Kept across onSuccess calls, so later chunks add to what earlier chunks collected.
     */
    private val transactions = ArrayList<Transaction>()

    override fun onFailure(manager: Manager<*>, request: Request?, failure: Failure) {
        logger(
            failure.asFailureException(request),
            when (request) {
                null -> "Could not get request id for get transactions: (%s, %s) -> %s"
                else -> "Could not get transactions: (%s, %s) -> $request -> %s"
            },
            batchNumber,
            origin,
            failure
        )
    }

    override fun onSuccess(request: Request, result: List<Transaction>) {
        if (!processChunks(request, result) { transaction, done, _ ->
                transactions += transaction
                if (done) logger("Done processing chunk: (%s, %d) -> %s", request.id, request.requestCode, request)
                // True while fewer than abs(count) transactions are held, so a count of -3 or 3
                // both turn false once the third transaction is added.
                transactions.size < abs(count)
            }) {
            return
        }
        logger("Done processing final chunk: (%s, %d) -> %s", request.id, request.requestCode, request)

        val transactionCount = transactions.size
        when {
            transactionCount == 0 -> logger("No transactions: (%s, %s) -> %s", batchNumber, origin, request)
            else -> logger("Got %d transaction(s): (%s, %s) -> %s -> %s", transactionCount, batchNumber, origin, transactions, request)
        }
    }
}
