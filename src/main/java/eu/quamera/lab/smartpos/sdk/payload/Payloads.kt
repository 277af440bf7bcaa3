package eu.quamera.lab.smartpos.sdk.payload

import android.os.Parcel
import android.os.Parcelable
import eu.quamera.lab.smartpos.sdk.serialisation.JsonLibraryWrapper
import java.util.UUID

/**
 * A payload carrying auxiliary values.
 */
interface AuxPayload {
    val aux: Map<String, AuxValue>
}

/**
 * A payload sent to or answered by the selection app.
 */
interface TransactionPayload : Parcelable {

    /**
     * Stands for an answer that carried no payload.
     */
    class NoPayload : TransactionPayload {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {}

        override fun equals(other: Any?) = other is NoPayload

        override fun hashCode() = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NoPayload> = object : Parcelable.Creator<NoPayload> {
                override fun createFromParcel(parcel: Parcel) = NoPayload()

                override fun newArray(size: Int): Array<NoPayload?> = arrayOfNulls(size)
            }
        }
    }
}

/**
 * A payload carrying receipt slips for the merchant and the customer.
 */
interface ReceiptSlipPayload {
    val merchantReceiptSlip: ReceiptSlip?
    val customerReceiptSlip: ReceiptSlip?
}

/**
 * The result of a transaction (payment or refund).
 */
interface ResultPayload : TransactionPayload, AuxPayload, ReceiptSlipPayload {
    val uuid: UUID
    val method: TargetMethod
}

/**
 * One line of a [ReceiptSlip].
 */
sealed interface ReceiptSlipLine : Parcelable {
    val lineNo: Int
    val isRecipientLine: Boolean
    val isSignatureLine: Boolean
    val isCopyNotice: Boolean
    val isMerchantHeader: Boolean
}

/**
 * A builder collecting auxiliary values; inside it `aux put "key" value "text"` adds a string.
 */
interface AuxBuilder {
    val aux: MutableMap<String, AuxValue>

    infix fun MutableMap<String, AuxValue>.put(key: String) = AuxEntry(this, key)

    class AuxEntry(private val map: MutableMap<String, AuxValue>, private val key: String) {
        infix fun value(value: String) {
            map[key] = AuxString(value)
        }
    }
}

/**
 * A payload companion that reads the payload from JSON.
 */
interface JsonablePayloadCompanion<T> {
    fun fromJson(library: JsonLibraryWrapper, json: String): T
}

/**
 * The result of an admin request.
 */
interface GenericAdminResponse {
    val result: Map<AdminKeys, AuxValue>
}
