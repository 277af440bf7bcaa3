package examples

import io.renbeza.client.Logger
import io.renbeza.client.samples.ConfigureRenbezaHandler
import io.renbeza.client.samples.EndOfDay
import io.renbeza.client.samples.RenbezaData
import io.renbeza.client.transaction.TransactionManager

import org.junit.Test

import java.util.Locale

/**
 * A client against the stand-in Renbeza app holding two stores, three batches and their
 * transactions (RenbezaData): configures the store named "aarhus" and prints the end-of-day
 * report for 2026-03-02.
 */
class RenbezaEndOfDayExample {

    @Test
    fun endOfDay() {
        val logger = object : Logger {
            override fun invoke(error: Throwable?, message: String, vararg args: Any?) {
                println(String.format(message, *args) + (error?.let { " ($it)" } ?: ""))
            }
        }
        val client = RenbezaData.client(logger)

        client.configManager.call(ConfigureRenbezaHandler(logger, client, null, "aarhus"), 1)

        TransactionManager.Caller.call(
            client.transactionManager,
            EndOfDay("2026-03-02", RenbezaData.dateFormat, logger, null, Locale("da", "DK"), client),
            2
        )
    }
}
