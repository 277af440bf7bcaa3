/*
 * Produces one batch's end-of-day report from its transactions and then chains the next batch.
 * onSuccess passes each transaction through processChunks and keeps only completed ones in
 * completedTransactions. Once chunking is done it groups completed transactions by card scheme and
 * type, then logs per-scheme and grand totals. Afterwards it removes the next batch from the
 * shared remainingBatches list and requests it through TransactionManager with a new
 * TransactionBatch under the same request code, so batches are reported one after another until
 * the list is empty.
 */
package io.renbeza.client.samples

import io.renbeza.client.Client
import io.renbeza.client.Logger
import io.renbeza.client.Request
import io.renbeza.client.RequestHandler
import io.renbeza.client.chunk
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.Batch
import io.renbeza.client.domain.Currencies
import io.renbeza.client.domain.Transaction
import io.renbeza.client.domain.TransactionStates
import io.renbeza.client.domain.TransactionTypes
import io.renbeza.client.processChunks
import io.renbeza.client.transaction.GetTransactions
import io.renbeza.client.transaction.TransactionManager

import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale

/**
 * remainingBatches is shared with EndOfDay and every later TransactionBatch; each report removes
 * one entry, so the list shrinks as the chain advances.
 */
class TransactionBatch(
    private val logger: Logger,
    private val locale: Locale,
    private val dateFormat: SimpleDateFormat,
    private val client: Client,
    private val reportDate: String?,
    private val batch: Batch,
    private val remainingBatches: LinkedList<Batch>
) : GetTransactions, RequestHandler {
    override val batchNumber = batch.batchNumber
    /**
     * Accumulates across onSuccess calls, so completed transactions from every chunk count toward
     * the totals.
     */
    private val completedTransactions = ArrayList<Transaction>()

    override fun onSuccess(request: Request, result: List<Transaction>) {
        if (!processChunks(request, result) { transaction, done, _ ->
                if (transaction.state === TransactionStates.COMPLETED) {
                    completedTransactions += transaction
                }
                // The lambda always returns true, so no transaction produces an early false.
                true
            }) {
            return
        }

        val chunkedResult = chunk(result)

        val totalCompleted = completedTransactions.size

        val currency = Currencies.of(batch.currency)
        // Starting value for every sum and the fallback for missing schemes, in the batch's
        // currency.
        val zero = Amount(0L, currency)

        with(logger) {
            if (reportDate != null) {
                invoke("End-of-day report date: %s", reportDate)
                invoke("----------------------------------")
            }
            invoke("* Currency:               %s", batch.currency)
            invoke("- Batch number:           %s", batch.batchNumber)
            invoke("- Batch type:             %s", batch.batchType)
            when {
                chunkedResult?.capped == true -> {
                    invoke("- All transactions:       %d (capped!)", chunkedResult.end)
                }
                else -> {
                    invoke("- All transactions:       %d", chunkedResult?.end ?: result.size)
                }
            }
            invoke("- Completed transactions: %d", totalCompleted)

            // Grand totals stay zero when no transaction completed, so the total lines still
            // print, showing zero.
            var (totalPurchase, totalPurchaseCount) = zero to 0
            var (totalRefund, totalRefundCount) = zero to 0
            var (totalUnknown, totalUnknownCount) = zero to 0

            when {
                totalCompleted > 0 -> {
                    // Min is read from the last collected transaction and max from the first, so
                    // the labels hold only when transactions arrive with audit numbers descending.
                    val minStan = completedTransactions.last().auditNumber
                    val maxStan = completedTransactions.first().auditNumber
                    invoke("- Min STAN:               %s", minStan)
                    invoke("- Max STAN:               %s", maxStan)

                    val schemeToPurchase = HashMap<String, Pair<Amount, Int>>()
                    val schemeToRefund = HashMap<String, Pair<Amount, Int>>()
                    val schemeToUnknown = HashMap<String, Pair<Amount, Int>>()

                    // Insertion-ordered set: each scheme is printed once, in the order it first
                    // appears.
                    val schemes = LinkedHashSet<String>()
                    for (transaction in completedTransactions) {
                        val amount = transaction.amount
                        val scheme = transaction.aid.scheme
                        schemes += scheme
                        val type = transaction.type
                        when {
                            type === TransactionTypes.PURCHASE -> {
                                val previous = schemeToPurchase[scheme]
                                schemeToPurchase[scheme] =
                                    if (previous == null) amount to 1
                                    else (previous.first + amount) to (previous.second + 1)
                            }
                            // Refunds are summed as negative amounts
                            type === TransactionTypes.REFUND -> {
                                // Example: refunds of 5 and then 3 store -5 and then -5 - 3 = -8,
                                // with a count of 2.
                                val previous = schemeToRefund[scheme]
                                schemeToRefund[scheme] =
                                    if (previous == null) amount.negated() to 1
                                    else (previous.first - amount) to (previous.second + 1)
                            }
                            else -> {
                                // Any type other than purchase or refund lands here.
                                val previous = schemeToUnknown[scheme]
                                schemeToUnknown[scheme] =
                                    if (previous == null) amount to 1
                                    else (previous.first + amount) to (previous.second + 1)
                            }
                        }
                    }
                    with(logger) {
                        for (scheme in schemes) {
                            invoke("- Scheme:                 %s", scheme)
                            val purchase = schemeToPurchase[scheme] ?: (zero to 0)
                            val refund = schemeToRefund[scheme] ?: (zero to 0)
                            val unknown = schemeToUnknown[scheme] ?: (zero to 0)
                            // Purchase and refund grand totals include every scheme, while unknown
                            // amounts are added only when that scheme's unknown sum is positive.
                            totalPurchase += purchase.first
                            totalPurchaseCount += purchase.second
                            totalRefund += refund.first
                            totalRefundCount += refund.second
                            invoke("  Purchases:              %d = %s", purchase.second, purchase.first.forDisplay(locale))
                            invoke("  Refunds:                %d = %s", refund.second, refund.first.forDisplay(locale))

                            // A zero or negative unknown sum is neither printed nor counted in
                            // totalUnknown.
                            if (unknown.first.value > 0) {
                                invoke("  Unknowns:               %d = %s", unknown.second, unknown.first.forDisplay(locale))
                                totalUnknown += unknown.first
                                totalUnknownCount += unknown.second
                            }
                        }
                    }
                }
            }
            invoke("= Total purchase:         %d = %s", totalPurchaseCount, totalPurchase.forDisplay(locale))
            invoke("= Total refund:           %d = %s", totalRefundCount, totalRefund.forDisplay(locale))
            // Refunds are already negative, so adding them nets out: purchases of 20 and refunds
            // of -8 print a total of 12.
            invoke("= Total:                  %s", (totalPurchase + totalRefund).forDisplay(locale))
            if (totalUnknown.value > 0) {
                invoke("= Total unknown:          %d = %s", totalUnknownCount, totalUnknown.forDisplay(locale))
            }
        }

        when {
            remainingBatches.isNotEmpty() -> {
                // Removing the batch before the call keeps the next TransactionBatch from finding
                // its own batch still in the list.
                val nextBatch = remainingBatches.removeFirst()
                // Passes null when the next batch formats to the same date as this one, so for
                // batches dated A, A, B the header appears for the first A (set by EndOfDay) and
                // for B only.
                val nextReportDate = dateFormat.format(
                    Date(nextBatch.date)
                )
                // The report date is only printed when it changes
                TransactionManager.Caller.call(
                    client.transactionManager,
                    TransactionBatch(
                        logger, locale, dateFormat, client,
                        if (dateFormat.format(Date(batch.date)) == nextReportDate) null else nextReportDate,
                        nextBatch, remainingBatches
                    ),
                    request.requestCode
                )
            }
        }
    }

}
