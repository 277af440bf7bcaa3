package eu.quamera.lab.smartpos.sdk.payload

/**
 * Card currency details: its symbol, scale and multiplier.
 */
data class CurrencyInformation(val symbol: String, val scale: Long, val multiplier: Long)
