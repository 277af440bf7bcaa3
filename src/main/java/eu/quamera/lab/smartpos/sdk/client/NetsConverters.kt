/*
 * Room type converters that store enums as ordinals, UUIDs as text and maps of AuxValue as JSON
 * text. For the maps, a private Jackson mapper registers a module that writes each AuxValue as a
 * JSON string. The first character of that string marks the value's kind and the rest holds the
 * value, and reading switches on that character. Map and list values carry nested JSON text that
 * the same mapper produces and parses.
 */
package eu.quamera.lab.smartpos.sdk.client

import androidx.room.TypeConverter
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.module.SimpleModule
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import eu.quamera.lab.smartpos.sdk.payload.AuxBoolean
import eu.quamera.lab.smartpos.sdk.payload.AuxList
import eu.quamera.lab.smartpos.sdk.payload.AuxMap
import eu.quamera.lab.smartpos.sdk.payload.AuxNumber
import eu.quamera.lab.smartpos.sdk.payload.AuxString
import eu.quamera.lab.smartpos.sdk.payload.AuxValue
import eu.quamera.lab.smartpos.sdk.payload.PaymentStatus
import eu.quamera.lab.smartpos.sdk.payload.RefundStatus
import eu.quamera.lab.smartpos.sdk.payload.TargetMethod
import java.util.UUID

class NetsConverters {

    internal class AuxValueDeserialiser : JsonDeserializer<AuxValue>() {

        override fun deserialize(p: JsonParser, ctxt: DeserializationContext): AuxValue {
            val str = p.codec.readValue(p, String::class.java)
            // For example "n42" becomes AuxNumber(42) and "sabc" becomes AuxString("abc"). An
            // unknown prefix gives AuxString("null"), and an empty string makes first() throw.
            return when (str.first()) {
                'n' -> AuxNumber(str.substring(1, str.length).toLong())
                's' -> AuxString(str.substring(1, str.length))
                'b' -> AuxBoolean(str.substring(1, str.length).toBoolean())
                'm' -> AuxMap((p.codec as ObjectMapper).readValue(str.substring(1, str.length)))
                'l' -> AuxList((p.codec as ObjectMapper).readValue(str.substring(1, str.length)))
                else -> AuxString("null")
            }
        }

    }

    private class AuxValueSerialiser : JsonSerializer<AuxValue>() {

        override fun serialize(value: AuxValue?, gen: JsonGenerator, serializers: SerializerProvider) {
            when(value) {
                is AuxNumber -> gen.writeString("n$value")
                is AuxString -> gen.writeString("s$value")
                is AuxBoolean -> gen.writeString("b$value")
                is AuxMap -> {
                    val codec = gen.codec as ObjectMapper
                    gen.writeString("m${codec.writeValueAsString(value.value)}")
                }
                is AuxList -> {
                    val codec = gen.codec as ObjectMapper
                    gen.writeString("l${codec.writeValueAsString(value.value)}")
                }
                null -> gen.writeNull()
            }
        }

    }

    companion object {

        @JvmStatic
        @TypeConverter
        fun fromTargetMethod(method:TargetMethod?): Int? = method?.ordinal

        @JvmStatic
        @TypeConverter
        fun toTargetMethod(integer:Int?): TargetMethod? = integer?.let{TargetMethod.values()[it]}

        @JvmStatic
        @TypeConverter
        fun fromPaymentStatus(value: PaymentStatus) = value.ordinal

        @JvmStatic
        @TypeConverter
        fun toPaymentStatus(i: Int) = PaymentStatus.values()[i]

        @JvmStatic
        @TypeConverter
        fun fromRefundStatus(value: RefundStatus) = value.ordinal

        @JvmStatic
        @TypeConverter
        fun toRefundStatus(i: Int) = RefundStatus.values()[i]

        @JvmStatic
        @TypeConverter
        fun fromUUID(uuid: UUID?) = uuid?.toString()

        @JvmStatic
        @TypeConverter
        fun toUUID(s: String?) = s?.let { UUID.fromString(s) }

        private val objectMapper = jacksonObjectMapper().apply {
            registerModule(SimpleModule().apply {
                addDeserializer(AuxValue::class.java, AuxValueDeserialiser())
                addSerializer(AuxValue::class.java, AuxValueSerialiser())
            })
        }

        @JvmStatic
        @TypeConverter
        fun fromAux(value: Map<String, AuxValue>): String {
            // Produces a JSON object whose values are all prefixed strings rather than native JSON
            // numbers, booleans, objects or arrays.
            return objectMapper.writeValueAsString(value)
        }

        @JvmStatic
        @TypeConverter
        fun toAux(value: String): Map<String, AuxValue> {
            // The reified readValue takes Map<String, AuxValue> from the return type, so every
            // value passes through AuxValueDeserialiser.
            return objectMapper.readValue(value)
        }

    }

}
