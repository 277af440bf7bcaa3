/*
 * Immutable store record holding address and registration details, with its country resolved from
 * a code when the object is built. It renders itself as a lazily cached description or JSON, as a
 * short description, or as a Bundle2, and passes other output types to outputFor. Equality and
 * hashing use only the numeric id while ordering is by name ignoring case, so the two can
 * disagree. requirePin appears in JSON and bundle output only when true and never in the
 * description.
 */
package app.domain.model

import app.client.appendField
import app.client.fieldString
import app.client.outputFor
import app.client.putField
import app.component.info.Bundle2
import app.util.describeAs

import io.renbeza.client.OutputType
import io.renbeza.client.OutputTypes
import io.renbeza.client.domain.Country
import io.renbeza.client.domain.Store

import kotlin.Lazy
import kotlin.LazyThreadSafetyMode

internal class StoreImpl(
    override val id: Long,
    override val acquirerStoreId: Any?,
    override val name: String,
    override val address: String,
    override val zip: String,
    override val city: String,
    countryCode: String,
    override val phone: String,
    override val businessRegistrationNumber: String,
    val requirePin: Boolean
) : Store {
    internal companion object {}

    /**
     * Resolved once per instance; currency output is derived from this country instead of being
     * stored.
     */
    override val country = Country.of(countryCode)

    /**
     * The description omits requirePin and currency, which only JSON and bundle output carry.
     */
    private val lazyString: Lazy<String> = lazy(LazyThreadSafetyMode.PUBLICATION) {
        describeAs(
            "Store",
            id,
            acquirerStoreId,
            name,
            address,
            zip,
            city,
            country,
            phone,
            businessRegistrationNumber,
        )
    }

    private val lazyJson = lazy(LazyThreadSafetyMode.PUBLICATION) {
        // id is the first field, so it carries the opening brace through nameSuffix and is the
        // only one passed with quoted set.
        StringBuilder()
            .appendField("id", id, nameSuffix = "{", quoted = true)
            .appendField("acquirerStoreId", acquirerStoreId)
            .appendField("name", name)
            .appendField("address", address)
            .appendField("zip", zip)
            .appendField("city", city)
            .appendField("country", country)
            .appendField("currency", country.currency(), omitNull = false)
            .appendField("phone", phone)
            .appendField("businessRegistrationNumber", businessRegistrationNumber)
            .apply {
                // requirePin is only written when it is set
                if (requirePin) append(
                    fieldString("requirePin", requirePin, ",", false, true)
                )
            }
            .append('}')
            .toString()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> toOutput(
        type: OutputType<T>,
        substringMaxLength: Int?,
        pattern: String?
    ): T =
        when (type) {
            OutputTypes.JSON -> lazyJson.value as T
            OutputTypes.STRING -> lazyString.value as T
            // Built anew on each call rather than cached, from acquirerStoreId and name only.
            OutputTypes.SHORT_STRING -> describeAs("Store", acquirerStoreId, name) as T
            OutputTypes.BUNDLE -> @Suppress("AnonymousFunctionName") type.run {
                Bundle2()
                    .putField("id", id)
                    .putField("acquirerStoreId", acquirerStoreId)
                    .putField("name", name)
                    .putField("address", address)
                    .putField("zip", zip)
                    .putField("city", city)
                    .putField("country", country)
                    .putField("currency", country.currency())
                    .putField("phone", phone)
                    .putField("businessRegistrationNumber", businessRegistrationNumber)
                    .let { if (requirePin) it.putField("requirePin", requirePin) else it }
                    .bundle
            } as T

            else -> outputFor(type, this, substringMaxLength, pattern)
        }
    override fun toString(): String = lazyString.value

    /**
     * Case-insensitive name order puts "alpha" before "Beta", where a plain compareTo would put
     * "Beta" first.
     */
    override fun compareTo(other: Store): Int = name.compareTo(other.name, true)

    /**
     * Two stores with the same id are equal even if their names differ, although they may then
     * compare as non-zero by name.
     */
    override fun equals(other: Any?): Boolean =
        when {
            other !is StoreImpl -> false
            this === other -> true
            else -> id == other.id
        }

    override fun hashCode(): Int = id.hashCode()

    override fun immutable(): Boolean = true
}
