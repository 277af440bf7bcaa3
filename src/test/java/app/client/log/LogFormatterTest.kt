/*
 * Checks the text LogFormatter produces for a value. A FailureException in JSON mode becomes its
 * failure chain, and other objects render in the output type of its LogSettings, or by toString
 * when it has none.
 */
package app.client.log

import app.client.FailureData
import app.domain.model.BatchImpl
import app.log.impl.Leveler
import app.sdk.common.log.LevelSet

import io.renbeza.client.OutputTypes
import io.renbeza.client.samples.RenbezaData

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

import java.util.Currency

class LogFormatterTest {
    private val level = Leveler(LevelSet.ANDROID, 4)

    @Test
    fun aFailureExceptionInJsonIsItsFailureChain() {
        val inner = FailureData(code = 1020)
        val outer = FailureData(code = 320, cause = inner)

        // With the JSON flag true, a FailureException becomes each failure's string, outer first,
        // one per line; e.g. 320, then 1020.
        assertEquals("$outer\n$inner", LogFormatter(null).format(level, 6, "scope", outer.asFailureException(), true))
    }

    @Test
    fun outputsRenderInTheSettingsOutputType() {
        val batch = BatchImpl("B1", "DAY", 0L, Currency.getInstance("DKK"))
        val json = LogFormatter(LogSettings(OutputTypes.JSON))

        // The epoch-zero date appears as Date.toString gives it, so the expected text follows the
        // JVM's default time zone.
        assertEquals(
            "{\"date\":\"${java.util.Date(0)}\",\"batchNumber\":\"B1\",\"batchType\":\"DAY\",\"currency\":\"DKK\"}",
            json.format(level, 4, null, batch, false)
        )
        // SHORT_STRING reduces the batch to its number, B1.
        assertEquals("B1", LogFormatter(LogSettings(OutputTypes.SHORT_STRING)).format(level, 4, null, batch, true))
        assertEquals("null", json.format(level, 4, null, null, false))
        // Without settings, the value's own toString is used, and null prints as "null".
        assertEquals(batch.toString(), LogFormatter(null).format(level, 4, null, batch, false))
        assertEquals("null", LogFormatter(null).format(level, 4, null, null, false))
        assertTrue(json.toString(), json.toString().startsWith("LogFormatter["))
        // BUNDLE output of the sample place keeps its name under the key "name".
        assertEquals("Aarhus Harbour", RenbezaData.aarhus.toOutput(OutputTypes.BUNDLE, null, null).getString("name"))
    }
}
