/*
 * Lists the countries the client knows, each with its ISO code, language and currency code;
 * Unknown has empty codes.
 */
package io.renbeza.client.domain

import java.util.Currency
import java.util.Locale

enum class Country(val code: String, private val language: String, private val currencyCode: String?) {
    Denmark("DK", "da", "DKK"),
    Sweden("SE", "sv", "SEK"),
    Norway("NO", "nb", "NOK"),
    Finland("FI", "fi", "EUR"),
    Germany("DE", "de", "EUR"),
    Unknown("", "", null);

    fun locale(): Locale = Locale(language, code)

    /**
     * Null for Unknown; Finland and Germany both give EUR.
     */
    fun currency(): Currency? = currencyCode?.let { Currency.getInstance(it) }

    companion object {
        /** The country of an ISO 3166 code, ignoring case; Unknown for any other. */
        fun of(code: String): Country = entries.firstOrNull { it != Unknown && it.code.equals(code, true) } ?: Unknown
    }
}
