/*
 * Contract for types that can render themselves as a JSON string.
 */
package eu.quamera.lab.smartpos.sdk.payload

interface ObjectToJson {
    fun toJson(): String
}
