/*
 * Formats money amounts as locale currency text and guards operations that need both amounts in
 * one currency. formatAmount builds a currency NumberFormat, then rewrites its output: it swaps
 * the locale's own currency symbol for the amount's code, its symbol or nothing, and then tidies
 * the spacing. compareAmounts goes through requireSameCurrency first, so mismatched currencies
 * raise a failure instead of returning a result.
 */
package app.domain.model

import app.client.FailureData

import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.Country

import java.text.NumberFormat
import java.util.Locale

import kotlin.math.pow
import kotlin.math.sign

object AmountFormatter {

    fun formatAmount(amount: Amount, locale: Locale?, symbolType: Int): String {
        // A null locale or one with a blank country falls back to the Denmark locale.
        val localeOrElse =
            if (locale?.country.isNullOrBlank()) Country.Denmark.locale() else locale

        val fmt = NumberFormat.getCurrencyInstance(localeOrElse)

        fmt.maximumFractionDigits = amount.currency.defaultFractionDigits

        // 1 selects the ISO code, 2 the symbol, and anything else no symbol.
        val currencySymbolTarget: String = when (symbolType) {
            1 -> amount.currency.currencyCode
            2 -> amount.currency.getSymbol(localeOrElse)
            0 -> ""
            else -> ""
        }

        val currencySymbolCurrent = java.util.Currency.getInstance(localeOrElse)
            ?.getSymbol(localeOrElse) ?: currencySymbolTarget

        // The value is taken as minor units: 12345 with two fraction digits formats as 123.45.
        var result = fmt.format(
            amount.value.toInt() /
                    10.0.pow(amount.currency.defaultFractionDigits)
        )

        // Replace non-break spaces with regular spaces.
        result = result.replace('\u00a0', ' ')

        // Replace the currency symbol in case there is a difference.
        if (symbolType == 1 || currencySymbolCurrent != currencySymbolTarget)
            // A multi-character target such as "DKK" is padded with spaces, and the final collapse
            // and trim remove any surplus.
            result = result.replace(
                currencySymbolCurrent,
                if (currencySymbolTarget.length > 1) " $currencySymbolTarget " else currencySymbolTarget
            )

        // Remove spaces inside negation parenthesis.
        if (amount.value < 0 && result.startsWith("("))
            result = result.replace(Regex("\\(\\s+"), "(").replace(Regex("\\s+\\)"), ")")

        // Return the result with collapsing of multiple whitespaces.
        return result.replace(Regex("\\s+"), " ").trim()
    }

    /**
     * A null other passes unchecked; a currency mismatch raises failure code 320, detail 1020.
     */
    fun requireSameCurrency(amount: Amount, other: Amount?): Amount =
        amount.also {
            other?.run {
                if (it.currency != this.currency)
                    FailureData(
                        code = 320,
                        detailCode = 1020,
                        message = "invalid amount: $other != $amount"
                    ).raiseFailureException()
            }
        }

    /**
     * Gives the sign of the difference, so values 500 and 200 return 1.
     */
    fun compareAmounts(amount: Amount, other: Amount): Int =
        requireSameCurrency(amount, other).let { (it.value - other.value).sign }
}
