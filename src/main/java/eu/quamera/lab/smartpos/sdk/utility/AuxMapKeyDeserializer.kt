/*
 * A Jackson deserializer that reads the whole JSON input as a tree and turns it into the matching
 * AuxValue variant. deserialize gets the tree from the parser's codec and hands it to parse. parse
 * recurses into array elements and object fields, so nested lists and maps come out as nested
 * AuxList and AuxMap values.
 */
package eu.quamera.lab.smartpos.sdk.utility

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode

import eu.quamera.lab.smartpos.sdk.payload.AuxBoolean
import eu.quamera.lab.smartpos.sdk.payload.AuxList
import eu.quamera.lab.smartpos.sdk.payload.AuxMap
import eu.quamera.lab.smartpos.sdk.payload.AuxNumber
import eu.quamera.lab.smartpos.sdk.payload.AuxString
import eu.quamera.lab.smartpos.sdk.payload.AuxValue

internal class AuxMapKeyDeserializer : JsonDeserializer<AuxValue>() {
    private fun parse(node: JsonNode) : AuxValue {
        // Only number, boolean, text, array and object nodes are accepted. A JSON null or any
        // other node type throws IllegalStateException.
        return when {
            // Every number is read through longValue, so a fractional value such as 2.7 loses its
            // fraction.
            node.isNumber -> AuxNumber(node.longValue())
            node.isBoolean -> AuxBoolean(node.booleanValue())
            node.isTextual -> AuxString(node.textValue())
            node.isArray -> AuxList(node
                .elements()
                .asSequence()
                .map { parse(it) }
                .toList()
            )
            node.isObject -> AuxMap(node
                .fields()
                .asSequence()
                .map { it.key to parse(it.value) }
                .toMap()
            )
            else -> error("Unknown node type ${node.nodeType.name} in serialized AuxValue")
        }
    }

    override fun deserialize(parser: JsonParser?, context: DeserializationContext?): AuxValue {
        // If the parser or its codec is null, the chain yields null and error throws instead of
        // returning a value.
        return (parser?.codec?.readTree<JsonNode>(parser))
            ?.let { node -> parse(node) }
            ?: error("Null JsonParser in deserialize AuxValue")

    }
}
