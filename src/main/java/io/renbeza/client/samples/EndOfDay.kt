/*
 * Starts an end-of-day report from the fetched batches. It keeps those whose formatted date equals
 * the requested date, or all of them when no date is given, and sorts them newest first. It then
 * removes the newest batch and hands it to a TransactionBatch along with the remaining list, which
 * each TransactionBatch drains one batch at a time under the same request code.
 */
package io.renbeza.client.samples

import io.renbeza.client.Client
import io.renbeza.client.Logger
import io.renbeza.client.Request
import io.renbeza.client.RequestHandler
import io.renbeza.client.Tier
import io.renbeza.client.chunk
import io.renbeza.client.domain.Batch
import io.renbeza.client.transaction.GetBatches
import io.renbeza.client.transaction.TransactionManager

import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale

class EndOfDay(
    private val date: String?,
    private val dateFormat: SimpleDateFormat,
    private val logger: Logger,
    private val origin: Tier?,
    private val locale: Locale,
    private val client: Client
) : GetBatches, RequestHandler {

    override fun onSuccess(request: Request, result: List<Batch>) {
        // When chunk returns null the batch total falls back to result.size; when the chunk result
        // is capped, the log line says so.
        val chunkedResult = chunk(result)
        val filteredBatches = result.filter { batch ->
            when {
                date == null -> true
                // Compares text, so the match depends on the pattern of dateFormat: a batch is
                // kept only when its timestamp formats to exactly the same string as date.
                dateFormat.format(Date(batch.date)) == date -> true
                else -> false
            }
        }.sortedByDescending { it.date }.toCollection(LinkedList())

        with(logger) {
            invoke("Date:             %s", date ?: "any")
            invoke("Origin:           %s", origin ?: "any")
            invoke("Locale:           %s", locale)
            when {
                chunkedResult?.capped == true -> {
                    invoke("All batches:      %d (capped!)", chunkedResult.end)
                }
                else -> {
                    invoke("All batches:      %d", chunkedResult?.end ?: result.size)
                }
            }
            invoke("Filtered batches: %d", filteredBatches.size)

            when {
                // With no matching batch the summary lines are the whole output and no transaction
                // request is made.
                filteredBatches.isNotEmpty() -> {
                    filteredBatches.removeFirst().also { batch ->
                        val reportDate = dateFormat.format(
                            Date(batch.date)
                        )
                        // Reports the batches one after another, newest first
                        TransactionManager.Caller.call(
                            client.transactionManager,
                            TransactionBatch(
                                logger, locale, dateFormat, client,
                                reportDate, batch, filteredBatches
                            ),
                            request.requestCode
                        )
                    }
                }
            }
        }
    }
}
