/*
 * Holds the capabilities the Renbeza app reports, and derives plain lists from them.
 * CapabilitiesUtil turns the supported locales into countries and languages, and flattens the
 * per-scheme card applications into lists of AIDs, names and schemes. Each list drops duplicates
 * and keeps the order in which values first appear.
 */
package io.renbeza.client

import io.renbeza.client.domain.Aid
import io.renbeza.client.domain.Country
import io.renbeza.client.domain.Scheme
import io.renbeza.client.domain.Store

import java.util.Currency
import java.util.Locale

/** What the Renbeza app can do and how it is set up. */
data class Capabilities(
    val descriptor: Descriptor,
    val compatibility: Int,
    val authenticated: Boolean,
    val locked: Boolean,
    val terminalId: String?,
    val store: Store?,
    val privileges: Set<String>,
    /** Each supported action with its compatibility level. */
    val supportedActions: Map<Class<out Action<*>>, Int>,
    /** The card applications of each scheme. */
    val supportedApplicationIds: Map<Scheme, List<Aid>>,
    val supportedLocales: List<Locale>,
    val supportedCurrencies: List<Currency>,
    val supportedSchemes: List<Scheme>,
    val defaultScheme: Scheme?,
    val cancellationInterval: Long
) {
    /**
     * Checks only that the action class is a key of supportedActions; its compatibility level is
     * not compared.
     */
    fun contains(action: Class<out Action<*>>): Boolean = action in supportedActions
}

object CapabilitiesUtil {
    /**
     * A locale whose country Country.of does not know, such as one with no country, becomes
     * Unknown and is dropped, so da_DK and en_DK give Denmark once.
     */
    fun supportedCountries(capabilities: Capabilities): List<Country> =
        capabilities.supportedLocales.map { Country.of(it.country) }.filter { it != Country.Unknown }.distinct()

    fun supportedLanguages(capabilities: Capabilities): List<String> =
        capabilities.supportedLocales.map { it.language }.filter { it.isNotEmpty() }.distinct()

    fun cardApplicationIds(capabilities: Capabilities): List<String> = aids(capabilities).map { it.aid }.distinct()

    fun cardNames(capabilities: Capabilities): List<String> = aids(capabilities).map { it.name }.distinct()

    fun cardSchemes(capabilities: Capabilities): List<String> = aids(capabilities).map { it.scheme }.distinct()

    /**
     * All applications of all schemes in one list, so one listed under two schemes appears twice
     * until distinct.
     */
    private fun aids(capabilities: Capabilities) = capabilities.supportedApplicationIds.values.flatten()
}
