package eu.quamera.lab.smartpos.sdk.serialisation

import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.module.SimpleModule
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import eu.quamera.lab.smartpos.sdk.payload.AuxValue
import eu.quamera.lab.smartpos.sdk.payload.ReceiptSlipLine
import eu.quamera.lab.smartpos.sdk.payload.ResultPayload
import eu.quamera.lab.smartpos.sdk.utility.AuxMapKeyDeserializer
import eu.quamera.lab.smartpos.sdk.utility.AuxMapKeySerializer

/**
 * Turns payloads into JSON and back, with Jackson. Aux values are written as plain JSON values;
 * a receipt line or a reversed result carries its class, as the payloads name only its interface.
 */
open class JsonLibraryWrapper(private val mapper: ObjectMapper = defaultMapper()) {

    fun toJsonString(value: Any): String = mapper.writeValueAsString(value)

    fun <T> fromJsonString(json: String, clazz: Class<T>): T = mapper.readValue(json, clazz)

    @JsonTypeInfo(use = JsonTypeInfo.Id.CLASS)
    private interface WithClass

    private companion object {
        fun defaultMapper(): ObjectMapper = jacksonObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .addMixIn(ResultPayload::class.java, WithClass::class.java)
            .addMixIn(ReceiptSlipLine::class.java, WithClass::class.java)
            .registerModule(SimpleModule().apply {
                addSerializer(AuxValue::class.java, AuxMapKeySerializer())
                addDeserializer(AuxValue::class.java, AuxMapKeyDeserializer())
            })
    }
}
