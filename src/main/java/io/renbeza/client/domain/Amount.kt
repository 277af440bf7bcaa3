package io.renbeza.client.domain

import app.domain.model.AmountFormatter

import java.util.Currency
import java.util.Locale

/** An amount in minor units of its currency. Sums of two currencies raise failure 320/1020. */
data class Amount(val value: Long, val currency: Currency) {
    operator fun plus(other: Amount) = Amount(AmountFormatter.requireSameCurrency(this, other).value + other.value, currency)

    operator fun minus(other: Amount) = Amount(AmountFormatter.requireSameCurrency(this, other).value - other.value, currency)

    fun negated() = Amount(-value, currency)

    fun forDisplay(locale: Locale): String = AmountFormatter.formatAmount(this, locale, 2)
}

object Currencies {
    /** The currency amounts take for a batch's currency. */
    fun of(currency: Currency): Currency = currency
}
