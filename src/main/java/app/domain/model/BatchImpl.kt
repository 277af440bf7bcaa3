/*
 * Immutable batch record that renders itself in several output forms and orders batches by date.
 * Its Date, description and JSON are each built lazily on first use and then reused; PUBLICATION
 * mode may let concurrent first callers each compute a value, but all of them then see a single
 * stored one. Equality and hashing use only the batch number while ordering uses the date, so two
 * batches can compare as 0 yet be unequal.
 */
package app.domain.model

import app.client.appendField
import app.client.outputFor
import app.client.putField
import app.component.info.Bundle2
import app.util.describeAs

import io.renbeza.client.OutputType
import io.renbeza.client.OutputTypes
import io.renbeza.client.domain.Batch
import io.renbeza.client.domain.BatchType

import java.util.Currency
import java.util.Date

import kotlin.Lazy
import kotlin.LazyThreadSafetyMode
import kotlin.math.sign

internal class BatchImpl(
    override val batchNumber: String,
    override val batchType: BatchType,
    override val date: Long,
    override val currency: Currency
) : Batch {
    internal companion object {}

    private val lazyDate = lazy(LazyThreadSafetyMode.PUBLICATION) { Date(date) }

    /**
     * The description leaves out batchType, which JSON and bundle output include.
     */
    private val lazyString: Lazy<String> = lazy(LazyThreadSafetyMode.PUBLICATION) {
        describeAs(
            "Batch",
            batchNumber,
            date,
            currency,
        )
    }

    /**
     * The opening brace is passed as nameSuffix on the first field and the closing brace appended
     * last, so whichever field comes first must carry it.
     */
    private val lazyJson = lazy(LazyThreadSafetyMode.PUBLICATION) {
        StringBuilder()
            .appendField("date", lazyDate.value, nameSuffix = "{")
            .appendField("batchNumber", batchNumber)
            .appendField("batchType", batchType)
            .appendField("currency", currency)
            .append('}')
            .toString()
    }

    /**
     * Output types not matched here go to outputFor, the only path that uses substringMaxLength
     * and pattern.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> toOutput(
        type: OutputType<T>,
        substringMaxLength: Int?,
        pattern: String?
    ): T =
        when (type) {
            OutputTypes.JSON -> lazyJson.value as T
            OutputTypes.STRING -> lazyString.value as T
            // The short form is just the batch number, with no label.
            OutputTypes.SHORT_STRING -> batchNumber as T
            OutputTypes.BUNDLE -> @Suppress("UNCHECKED_CAST") type.run {
                Bundle2()
                    .putField("date", lazyDate.value)
                    .putField("batchNumber", batchNumber)
                    .putField("batchType", batchType)
                    .putField("currency", currency)
                    .bundle
            } as T

            else -> outputFor(type, this, substringMaxLength, pattern)
        }
    override fun toString(): String = lazyString.value

    /**
     * Sign of the date difference: dates 1000 and 4000 give -1.
     */
    override fun compareTo(other: Batch): Int = (date - other.date).sign

    override fun equals(other: Any?): Boolean =
        when {
            other !is BatchImpl -> false
            this === other -> true
            else -> batchNumber == other.batchNumber
        }

    override fun hashCode(): Int = batchNumber.hashCode()

    override fun immutable(): Boolean = true
}
