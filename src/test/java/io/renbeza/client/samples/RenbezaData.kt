/*
 * Builds the fixture that RenbezaEndOfDayExample and SamplesTest share: card applications, two
 * stores, three DKK batches and a map from batch id to its transactions. These are handed to a
 * RenbezaApp, and a Client that logs through a given Logger is built around it. app and client
 * take defaults, so a test changes only the chunk size, the result cap or the capabilities it
 * needs. LinesLogger records each formatted log line so tests can assert on exact output.
 */
package io.renbeza.client.samples

import app.domain.model.AidImpl
import app.domain.model.BatchImpl
import app.domain.model.StoreImpl

import io.renbeza.app.RenbezaApp
import io.renbeza.client.Capabilities
import io.renbeza.client.Client
import io.renbeza.client.ClientOptions
import io.renbeza.client.Descriptor
import io.renbeza.client.Logger
import io.renbeza.client.config.ConfigureRenbeza
import io.renbeza.client.config.GetCapabilities
import io.renbeza.client.config.GetStores
import io.renbeza.client.domain.Aid
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.Batch
import io.renbeza.client.domain.Store
import io.renbeza.client.domain.Transaction
import io.renbeza.client.domain.TransactionStates
import io.renbeza.client.domain.TransactionStates.COMPLETED
import io.renbeza.client.domain.TransactionTypes
import io.renbeza.client.domain.TransactionTypes.PURCHASE
import io.renbeza.client.domain.TransactionTypes.REFUND
import io.renbeza.client.transaction.GetBatches
import io.renbeza.client.transaction.GetTransactions

import java.text.SimpleDateFormat
import java.util.Currency
import java.util.Locale
import java.util.TimeZone

/** The data a Renbeza app is given in the tests and the example: two stores, three batches and their transactions. */
object RenbezaData {
    /**
     * Every Amount below is in this currency's minor units, so 12050 is reported as 120,50 kr.
     */
    val DKK: Currency = Currency.getInstance("DKK")
    /**
     * The third argument matches the scheme keys used in supportedApplicationIds and
     * supportedSchemes.
     */
    val VISA: Aid = AidImpl("A0000000031010", "Visa", "VISA")
    val MASTERCARD: Aid = AidImpl("A0000000041010", "Mastercard", "MASTERCARD")
    val DANKORT: Aid = AidImpl("A0000001211010", "Dankort", "DANKORT")

    val copenhagen: Store = StoreImpl(1, "A-100", "Copenhagen Central", "Vesterbrogade 1", "1620", "Copenhagen", "DK", "+45 3312 0000", "DK10000001", false)
    /**
     * Tests match "HARBOUR" against aarhus's name, and a blank name falls back to copenhagen, the
     * first store handed to the app.
     */
    val aarhus: Store = StoreImpl(2, "A-200", "Aarhus Harbour", "Havnegade 2", "8000", "Aarhus", "DK", "+45 8612 0000", "DK10000002", true)

    /** yyyy-MM-dd in UTC, the pattern the end-of-day dates use. */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }

    /**
     * The batches are listed oldest first, and B2 and B3 share a UTC day, which is why the
     * end-of-day report for that day finds two batches.
     */
    val batches: List<Batch> = listOf(
        BatchImpl("B1", "DAY", 1772355600000L /* 2026-03-01 09:00 UTC */, DKK),
        BatchImpl("B2", "DAY", 1772438400000L /* 2026-03-02 08:00 UTC */, DKK),
        BatchImpl("B3", "DAY", 1772460000000L /* 2026-03-02 14:00 UTC */, DKK),
    )

    /**
     * state defaults to COMPLETED; r4 is the only transaction given another state.
     */
    private fun tx(requestId: String, stan: Int, type: TransactionTypes, oere: Long, aid: Aid, state: TransactionStates = COMPLETED) =
        Transaction(requestId, stan, type, state, Amount(oere, DKK), aid)

    /**
     * Each list is in STAN order. In B3 the declined r4 makes the report count 4 transactions but
     * 3 completed, and its STAN 104 sits below the Min STAN 105 of the completed ones.
     */
    val transactions = mapOf(
        "B1" to listOf(tx("r0", 100, PURCHASE, 1000, DANKORT)),
        "B2" to listOf(
            tx("r1", 101, PURCHASE, 7500, MASTERCARD),
            tx("r2", 102, TransactionTypes.REVERSAL, 7500, MASTERCARD),
            tx("r3", 103, PURCHASE, 7500, MASTERCARD),
        ),
        "B3" to listOf(
            tx("r4", 104, PURCHASE, 9900, MASTERCARD, TransactionStates.DECLINED),
            tx("r5", 105, PURCHASE, 12050, DANKORT),
            tx("r6", 106, REFUND, 4000, VISA),
            tx("r7", 107, PURCHASE, 25000, VISA),
        ),
    )

    val descriptor = Descriptor("io.renbeza.app", "3.2.0", "1.4.0")

    /**
     * The defaults describe an authenticated, unlocked app; authenticated = false with locked =
     * true gives the two failing runtime traits one test expects. store starts null, and tests
     * read the configured store back from the client's capabilities.
     */
    fun capabilities(authenticated: Boolean = true, locked: Boolean = false) = Capabilities(
        descriptor = descriptor,
        compatibility = 2,
        authenticated = authenticated,
        locked = locked,
        terminalId = null,
        store = null,
        privileges = setOf("configure", "refund"),
        supportedActions = mapOf(GetCapabilities::class.java to 2, ConfigureRenbeza::class.java to 2, GetStores::class.java to 1, GetBatches::class.java to 1, GetTransactions::class.java to 1),
        supportedApplicationIds = mapOf("VISA" to listOf(VISA), "MASTERCARD" to listOf(MASTERCARD), "DANKORT" to listOf(DANKORT)),
        supportedLocales = listOf(Locale("da", "DK"), Locale("sv", "SE"), Locale("en")),
        supportedCurrencies = listOf(DKK, Currency.getInstance("EUR")),
        supportedSchemes = listOf("VISA", "MASTERCARD", "DANKORT"),
        defaultScheme = "DANKORT",
        cancellationInterval = 30000L
    )

    /**
     * maxResults caps what the app returns: with 2, the three batches are cut to two, and the
     * report marks them as capped.
     */
    fun app(chunkSize: Int = 10, maxResults: Int = 100, capabilities: Capabilities = capabilities()) =
        RenbezaApp(capabilities, listOf(copenhagen, aarhus), batches, transactions, "T-0042", chunkSize, maxResults)

    /**
     * The client describes itself with its own Descriptor, separate from the app's descriptor
     * above.
     */
    fun client(logger: Logger, app: RenbezaApp = app()) =
        Client(ClientOptions(null, logger, Descriptor("pos.example", "5.0.1", "1.4.0")), app)
}

/** Keeps each formatted line, with the error's message after " !! ". */
class LinesLogger : Logger {
    /**
     * Tests read this list and clear it between steps.
     */
    val lines = ArrayList<String>()

    override fun invoke(error: Throwable?, message: String, vararg args: Any?) {
        // Locale.ROOT keeps number formatting in messages independent of the default locale.
        lines += String.format(Locale.ROOT, message, *args) + (error?.let { " !! ${it.message}" } ?: "")
    }
}
