/*
 * Runs the sample callbacks and handlers against clients built from RenbezaData and asserts on the
 * exact lines LinesLogger collected. There are two ways to call the app. One is configManager.call
 * or TransactionManager.Caller.call with a handler and a request number, which appears as
 * Request[n; n] in the output. The other is a direct getX method with a logging callback. JUnit
 * makes a new instance for each test, so the logger starts empty, and tests that build several
 * clients clear it in between.
 */
package io.renbeza.client.samples

import io.renbeza.client.Tier
import io.renbeza.client.transaction.TransactionManager

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

import java.util.Locale

class SamplesTest {
    private val logger = LinesLogger()
    /**
     * A getter, so each use reads the logger's current list.
     */
    private val lines get() = logger.lines

    /**
     * Returns the first line with the prefix; if none matches, first throws NoSuchElementException
     * and the test fails.
     */
    private fun line(prefix: String) = lines.first { it.startsWith(prefix) }

    @Test
    fun capabilitiesAreShownFromTheApp() {
        val client = RenbezaData.client(logger)
        client.configManager.call(GetCapabilitiesSampleCallback(client, logger), 1)
        client.configManager.getCapabilities(GetCapabilitiesCallSampleLogger(logger, client))

        // The call route and the direct getCapabilities route each log the same 30 lines, so the
        // second half has to equal the first.
        assertEquals(60, lines.size)
        assertEquals(lines.subList(0, 30), lines.subList(30, 60))
        assertEquals("Renbeza app id:             io.renbeza.app", lines[0])
        assertEquals("POS app version:            1.4.0", lines[3])
        // The actions print in name order, not in the order capabilities() lists them.
        assertEquals("Supported actions:          [ConfigureRenbeza=2, GetBatches=1, GetCapabilities=2, GetStores=1, GetTransactions=1]", line("Supported actions"))
        assertEquals("Supports payment:           false", line("Supports payment"))
        // No payment action is among the supported actions, hence false and a null compatibility.
        assertEquals("Compatibility payment:      null", line("Compatibility payment"))
        // Countries come from supportedLocales: da_DK and sv_SE give Denmark and Sweden, and the
        // bare en locale adds none.
        assertEquals("Supported countries:        [Denmark, Sweden]", line("Supported countries"))
        assertEquals("All card schemes:           [VISA, MASTERCARD, DANKORT]", line("All card schemes"))
    }

    @Test
    fun runtimeIsReadyOnceAStoreIsConfigured() {
        val client = RenbezaData.client(logger)
        client.configManager.call(GetRuntimeSampleCallback(logger), 1)
        // No store has been configured yet, so the runtime is not ready.
        assertEquals("Renbeza has no configured store, not ready to process transactions", lines.last())

        client.configManager.call(ConfigureRenbezaHandler(logger, client, RenbezaData.copenhagen, null), 2)
        client.configManager.getRuntime(GetRuntimeCallSampleLogger(logger, client))
        assertEquals("Renbeza ready to process transactions in: ${RenbezaData.copenhagen}", lines.last())

        lines.clear()
        // A second client on an app that is unauthenticated and locked; both traits fail, giving
        // the count of 2.
        val locked = RenbezaData.client(logger, RenbezaData.app(capabilities = RenbezaData.capabilities(authenticated = false, locked = true)))
        locked.configManager.getRuntime(GetRuntimeCallSampleLogger(logger, locked))
        assertEquals(listOf("Got 2 invalid runtime trait(s): [authenticated, unlocked]"), lines)
    }

    @Test
    fun configuresTheStoreMatchingTheName() {
        val client = RenbezaData.client(logger)
        // "HARBOUR" equals no store name as written, yet aarhus (Aarhus Harbour) is chosen.
        client.configManager.call(ConfigureRenbezaHandler(logger, client, null, "HARBOUR"), 1)

        assertEquals("Store to configure: ${RenbezaData.aarhus}", lines[0])
        assertTrue(lines[1], lines[1].startsWith("Request Configuring Aarhus Harbour ~"))
        assertEquals("Configured Renbeza: ${RenbezaData.aarhus} = T-0042 -> ${RenbezaData.descriptor}", lines[2])
        assertEquals(RenbezaData.aarhus, client.clientManager.capabilities!!.store)
    }

    @Test
    fun storeChoiceFallsBackToTheFirstOrAnyStore() {
        val client = RenbezaData.client(logger)
        // A blank name picks copenhagen, the first store; for the unknown name "Odense", the test
        // accepts either store.
        client.configManager.call(ConfigureRenbezaHandler(logger, client, null, " "), 1)
        assertEquals(RenbezaData.copenhagen, client.clientManager.capabilities!!.store)

        client.configManager.call(ConfigureRenbezaHandler(logger, client, null, "Odense"), 2)
        assertTrue(client.clientManager.capabilities!!.store in listOf(RenbezaData.copenhagen, RenbezaData.aarhus))
    }

    @Test
    fun aStoreTheAppDoesNotOfferFails() {
        val client = RenbezaData.client(logger)
        // A store the app was not given (id 9) fails with code 404 and leaves the configured store
        // null.
        val foreign = app.domain.model.StoreImpl(9, null, "Elsewhere", "", "", "", "SE", "", "", false)
        client.configManager.call(ConfigureRenbezaHandler(logger, client, foreign, null), 1)

        assertTrue(lines.last(), lines.last().startsWith("Could not process configuration: Request[1; 1] -> FailureData(code=404"))
        assertTrue(lines.last(), lines.last().contains("- not configured !! "))
        assertEquals(null, client.clientManager.capabilities!!.store)
    }

    @Test
    fun storesAreCollectedAcrossChunksUpToTheLimit() {
        // With chunkSize = 1 the stores come one per chunk, and the callback still gathers both.
        val client = RenbezaData.client(logger, RenbezaData.app(chunkSize = 1))
        client.configManager.getStores(GetStoresCallSampleLogger(logger))
        assertEquals("Got 2 store(s): [${RenbezaData.copenhagen}, ${RenbezaData.aarhus}]", lines.last())

        // Each pair is a limit and the number of stores kept: 5 keeps both, while -1 and 0 each
        // keep 1.
        for ((limit, kept) in listOf(5 to 2, -1 to 1, 0 to 1)) {
            val callback = GetStoresChunkedSampleCallback(logger, limit)
            client.configManager.call(callback, 1)
            assertEquals("limit $limit", kept, callback.stores.size)
            assertTrue(lines.last(), lines.last().startsWith("Got $kept store(s)"))
        }
    }

    @Test
    fun batchesThenTheFirstBatchsTransactions() {
        val client = RenbezaData.client(logger)
        // getBatches logs the three batches, then the transactions of the first one, B1, on the
        // LOCAL tier.
        client.transactionManager.getBatches(GetBatchesCallSampleLogger(logger, client))

        assertEquals("Got 3 batch(es): ${RenbezaData.batches}", lines[0])
        assertEquals("Got 1 transaction(s): (B1, LOCAL) -> ${RenbezaData.transactions["B1"]}", lines[1])
    }

    @Test
    fun aBatchsTransactionsComeNewestFirstCappedAtCount() {
        val client = RenbezaData.client(logger, RenbezaData.app(chunkSize = 1))
        // With chunkSize 1 and a count of 2, two chunks are processed, giving B3's last two
        // entries newest first: r7, then r6.
        TransactionManager.Caller.call(client.transactionManager, ChunkedTransactionsHandler(logger, 2, "B3", Tier.LOCAL), 1)

        val b3 = RenbezaData.transactions["B3"]!!
        assertEquals("Got 2 transaction(s): (B3, LOCAL) -> ${listOf(b3[3], b3[2])} -> Request[1; 1]", lines.last())
        assertEquals(2, lines.count { it.startsWith("Done processing chunk") })
    }

    @Test
    fun anUnknownBatchFails() {
        val client = RenbezaData.client(logger)
        // Both routes fail with code 404 for an unknown batch: the call route logs the request,
        // and the direct route logs the error.
        TransactionManager.Caller.call(client.transactionManager, ChunkedTransactionsHandler(logger, 5, "B9", Tier.LOCAL), 1)
        client.transactionManager.getTransactions("B9", Tier.LOCAL, GetTransactionsCallSampleLogger(logger, "B9", Tier.LOCAL))

        assertTrue(lines[0], lines[0].startsWith("Could not get transactions: (B9, LOCAL) -> Request[1; 1] -> FailureData(code=404"))
        assertTrue(lines[1], lines[1].startsWith("Could not get transactions: (B9, LOCAL) !! FailureData(code=404"))
    }

    @Test
    fun newTransactionsStopAtTheKnownRequest() {
        val client = RenbezaData.client(logger, RenbezaData.app(chunkSize = 2))
        val b3 = RenbezaData.transactions["B3"]!!
        // Newer than r5 gives r7 and r6, newest first, and stops at r5. Nothing is newer than r7.
        // With no known request and a limit of 3, three transactions come back.
        TransactionManager.Caller.call(client.transactionManager, NewTransactionsHandler(logger, "r5", 10, "since", "r5", "B3"), 1)
        assertEquals("Got 2 new transaction(s): (since, r5) -> ${listOf(b3[3], b3[2])} -> Request[1; 1]", lines.last())

        TransactionManager.Caller.call(client.transactionManager, NewTransactionsHandler(logger, "r7", 10, "since", "r7", "B3"), 2)
        assertEquals("No new transactions: (since, r7) -> Request[2; 2]", lines.last())

        TransactionManager.Caller.call(client.transactionManager, NewTransactionsHandler(logger, null, 3, "latest", "3", "B3"), 3)
        assertTrue(lines.last(), lines.last().startsWith("Got 3 new transaction(s)"))
    }

    /**
     * Builds a client whose app returns two results per chunk under the given cap, then runs
     * EndOfDay for the date (null for any) as request 7.
     */
    private fun endOfDay(date: String?, maxResults: Int = 100) {
        val client = RenbezaData.client(logger, RenbezaData.app(chunkSize = 2, maxResults = maxResults))
        TransactionManager.Caller.call(
            client.transactionManager,
            EndOfDay(date, RenbezaData.dateFormat, logger, null, Locale("da", "DK"), client),
            7
        )
    }

    @Test
    fun endOfDayReportsTheDaysBatchesNewestFirst() {
        endOfDay("2026-03-02")

        // The first four lines are the header (date, origin, locale, all batches), so index 4
        // holds the filtered count.
        assertEquals("Filtered batches: 2", lines[4])
        assertEquals(1, lines.count { it.startsWith("End-of-day report date") })
        assertEquals(listOf("- Batch number:           B3", "- Batch number:           B2"), lines.filter { it.startsWith("- Batch number") })
        // B3's block runs from its Batch number line up to B2's, and drop(1) removes the Batch
        // number line itself.
        val b3 = lines.subList(lines.indexOf("- Batch number:           B3"), lines.indexOf("- Batch number:           B2"))
        // Completed B3 rows: VISA purchase 25000, VISA refund 4000, DANKORT purchase 12050.
        // Purchases are 25000 + 12050 = 37050, shown as 370,50 kr. With the refund, 37050 - 4000 =
        // 33050, shown as 330,50 kr. The declined r4 counts only under All transactions.
        assertEquals(
            listOf(
                "- Batch type:             DAY",
                "- All transactions:       4",
                "- Completed transactions: 3",
                "- Min STAN:               105",
                "- Max STAN:               107",
                "- Scheme:                 VISA",
                "  Purchases:              1 = 250,00 kr.",
                "  Refunds:                1 = -40,00 kr.",
                "- Scheme:                 DANKORT",
                "  Purchases:              1 = 120,50 kr.",
                "  Refunds:                0 = 0,00 kr.",
                "= Total purchase:         2 = 370,50 kr.",
                "= Total refund:           1 = -40,00 kr.",
                "= Total:                  330,50 kr.",
                "* Currency:               DKK",
            ),
            b3.drop(1)
        )
        // B2: the completed reversal counts as unknown and stays out of the total
        assertEquals("  Unknowns:               1 = 75,00 kr.", line("  Unknowns"))
        // The second-to-last line is B2's total: only r1 and r3 count, 7500 + 7500 = 15000, shown
        // as 150,00 kr.
        assertEquals("= Total:                  150,00 kr.", lines[lines.size - 2])
    }

    @Test
    fun endOfDayDateFilterAndCap() {
        // With no date, all 3 batches pass the filter and two report-date lines are logged, since
        // B2 and B3 share a day.
        endOfDay(null)
        assertEquals("Filtered batches: 3", lines[4])
        assertEquals(2, lines.count { it.startsWith("End-of-day report date") })

        lines.clear()
        endOfDay("2026-03-03")
        // A day without batches logs only the five header lines.
        assertEquals(listOf("Date:             2026-03-03", "Origin:           any", "Locale:           da_DK", "All batches:      3", "Filtered batches: 0"), lines)

        lines.clear()
        // maxResults = 2 cuts the app's three batches to two, flagged as capped, and B1's single
        // transaction is still reported.
        endOfDay("2026-03-01", maxResults = 2)
        assertEquals("All batches:      2 (capped!)", lines[3])
        assertEquals("- All transactions:       1", line("- All transactions"))
    }
}
