/*
 * A Jackson serializer that writes an AuxValue as the matching JSON value. AuxNumber, AuxBoolean
 * and AuxString become scalars, AuxList becomes an array, and AuxMap becomes an object. serialize
 * picks the branch by variant. writeAuxList and writeAuxMap recurse, and writeAuxMap calls
 * serialize again for each entry value, so nesting of any depth is written in order. For example,
 * AuxMap(mapOf("a" to AuxList(listOf(AuxNumber(1))))) is written as {"a":[1]}.
 */
package eu.quamera.lab.smartpos.sdk.utility

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider

import eu.quamera.lab.smartpos.sdk.payload.AuxBoolean
import eu.quamera.lab.smartpos.sdk.payload.AuxList
import eu.quamera.lab.smartpos.sdk.payload.AuxMap
import eu.quamera.lab.smartpos.sdk.payload.AuxNumber
import eu.quamera.lab.smartpos.sdk.payload.AuxString
import eu.quamera.lab.smartpos.sdk.payload.AuxValue

internal class AuxMapKeySerializer : JsonSerializer<AuxValue>() {
    private fun writeAuxList(
        list: List<AuxValue>,
        generator: JsonGenerator,
        provider: SerializerProvider?
    ) {
        generator.writeStartArray()

        // List elements are dispatched inline, with the same branches as serialize, instead of
        // going through serialize.
        list.forEach {
            when (it) {
                is AuxNumber  -> generator.writeNumber(it.value)
                is AuxBoolean -> generator.writeBoolean(it.value)
                is AuxString  -> generator.writeString(it.value)
                is AuxList    -> writeAuxList(it.value, generator, provider)
                is AuxMap     -> writeAuxMap(it.value, generator, provider)
            }
        }

        generator.writeEndArray()
    }

    private fun writeAuxMap(
        map: Map<String, AuxValue>,
        generator: JsonGenerator,
        provider: SerializerProvider?
    ) {
        generator.writeStartObject()

        // Each field name must be written before its value, or the generator has no key to pair
        // the value with. Entries follow the map's iteration order.
        map.forEach { (key, value) ->
            generator.writeFieldName(key)
            serialize(value, generator, provider)
        }

        generator.writeEndObject()
    }

    override fun serialize(
        value: AuxValue?,
        generator: JsonGenerator?,
        provider: SerializerProvider?
    ) {
        // A null generator means nothing is written at all.
        if (generator == null) return
        // A null value is written as JSON null rather than being skipped.
        value?.let {
            when (it) {
                is AuxNumber  -> generator.writeNumber(it.value)
                is AuxBoolean -> generator.writeBoolean(it.value)
                is AuxString  -> generator.writeString(it.value)
                is AuxList    -> writeAuxList(it.value, generator, provider)
                is AuxMap     -> writeAuxMap(it.value, generator, provider)
            }
        } ?: generator.writeNull()
    }
}
