/*
 * Checks AmountFormatter on amounts held as minor units with a currency. The tests cover text in a
 * locale with a chosen kind of symbol, comparison within one currency, and failure 320 when two
 * currencies meet in a comparison or a sum.
 */
package app.domain.model

import app.client.ErrorUtils
import app.client.FailureData

import io.renbeza.client.FailureException
import io.renbeza.client.domain.Amount

import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test

import java.util.Currency
import java.util.Locale

class AmountFormatterTest {
    private val dkk = Currency.getInstance("DKK")
    private val eur = Currency.getInstance("EUR")

    @Test
    fun formatsInTheLocaleWithTheChosenSymbol() {
        // 123456 minor units of DKK is 1234.56 kroner.
        val amount = Amount(123456, dkk)
        // no locale, or one without a country: Denmark's
        assertEquals("1.234,56 kr.", AmountFormatter.formatAmount(amount, null, 2))
        assertEquals("1.234,56 kr.", AmountFormatter.formatAmount(amount, Locale("en"), 2))
        // The last argument picks the symbol: 2 gives the local sign kr., 1 the ISO code, 0 none.
        assertEquals("1.234,56 DKK", AmountFormatter.formatAmount(amount, null, 1))
        assertEquals("1.234,56", AmountFormatter.formatAmount(amount, null, 0))
        // -5 minor units shows as -0,05, keeping the leading zero and two decimals.
        assertEquals("-0,05 kr.", AmountFormatter.formatAmount(Amount(-5, dkk), null, 2))
        assertEquals("10,00 €", AmountFormatter.formatAmount(Amount(1000, eur), Locale("da", "DK"), 2))
        // US rules put the code in front and swap the separators.
        assertEquals("DKK 1,234.56", AmountFormatter.formatAmount(amount, Locale.US, 1))
    }

    @Test
    fun comparesAmountsOfOneCurrency() {
        // Comparison gives -1, 0 or 1 by minor units.
        assertEquals(-1, AmountFormatter.compareAmounts(Amount(5, dkk), Amount(7, dkk)))
        assertEquals(0, AmountFormatter.compareAmounts(Amount(7, dkk), Amount(7, dkk)))
        assertEquals(1, AmountFormatter.compareAmounts(Amount(9, dkk), Amount(7, dkk)))
        // With null as the second amount, the first is returned unchanged.
        assertEquals(Amount(5, dkk), AmountFormatter.requireSameCurrency(Amount(5, dkk), null))
        // 5 - 10 + 2 gives -3, a negative amount, without error.
        assertEquals(Amount(-3, dkk), Amount(5, dkk) - Amount(10, dkk) + Amount(2, dkk))
    }

    @Test
    fun aCurrencyMismatchRaisesFailure320() {
        // Both the comparison and the sum must throw; fail() catches an operation that returns
        // normally.
        for (operation in listOf({ AmountFormatter.compareAmounts(Amount(5, dkk), Amount(5, eur)) }, { Amount(5, dkk) + Amount(5, eur) })) {
            try {
                operation()
                fail()
            } catch (e: FailureException) {
                val failure = e.failure as FailureData
                assertEquals(320, failure.code)
                // Besides code 320, the failure carries 1020 as its detail code.
                assertEquals(1020, failure.detailCode)
                assertEquals(true, ErrorUtils.hasCode(e, 320))
            }
        }
    }
}
