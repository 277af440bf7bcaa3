/*
 * Holds the outcome of a payment (status, method, timestamp, aux values, optional merchant and
 * customer slips, and payment data) and moves it through an Android Parcel or builds it from JSON
 * with the given library wrapper. Builder collects fields one at a time, and build() passes it to
 * the private constructor, which checks required fields. writeToParcel and
 * Creator.createFromParcel must keep exactly the same field order, because the parcel holds values
 * with no field names.
 */
package eu.quamera.lab.smartpos.sdk.payload

import android.os.Parcel
import android.os.Parcelable
import eu.quamera.lab.smartpos.sdk.client.IncompleteDataException
import eu.quamera.lab.smartpos.sdk.serialisation.JsonLibraryWrapper
import java.util.LinkedHashMap
import java.util.UUID

/**
 * Class representing PaymentResult
 */
data class PaymentResult(
    override val uuid: UUID,
    val status: PaymentStatus,
    override val method: TargetMethod,
    val epochTimestamp: Long,
    override val aux: Map<String, AuxValue>,
    override val merchantReceiptSlip: ReceiptSlip? = null,
    override val customerReceiptSlip: ReceiptSlip? = null,
    val data: PaymentData
) : Parcelable, ResultPayload, ReceiptSlipPayload {

    /**
     * Only uuid has a fallback, a random UUID; a missing status, method, timestamp or data throws
     * IncompleteDataException, and aux is copied with toMap so later Builder edits do not reach
     * the result.
     */
    @Throws(IncompleteDataException::class)
    private constructor(builder: Builder) : this(
        builder.uuid ?: UUID.randomUUID(),
        builder.status ?: throw IncompleteDataException(),
        builder.method ?: throw IncompleteDataException(),
        builder.epochTimestamp ?: throw IncompleteDataException(),
        builder.aux.toMap(),
        builder.merchantReceiptSlip,
        builder.customerReceiptSlip,
        builder.data ?: throw IncompleteDataException()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(uuid)
        out.writeString(status.name)
        out.writeString(method.name)
        out.writeLong(epochTimestamp)
        // The entry count goes first so the reader knows how many key/value pairs follow, each
        // written as a key string then a Parcelable value.
        out.writeInt(aux.size)
        for (pair in aux) {
            out.writeString(pair.key)
            out.writeParcelable(pair.value, flags)
        }
        // A 0 or 1 flag says whether a slip follows, since the slip is written inline through its
        // own writeToParcel; createFromParcel reads the same flag before deciding to read a slip.
        if (merchantReceiptSlip == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            merchantReceiptSlip.writeToParcel(out, flags)
        }
        if (customerReceiptSlip == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            customerReceiptSlip.writeToParcel(out, flags)
        }
        // Data is written last and without a flag because it is never null.
        data.writeToParcel(out, flags)
    }

    companion object : JsonablePayloadCompanion<PaymentResult> {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentResult> = Creator()

        @JvmStatic
        override fun fromJson(library: JsonLibraryWrapper, json: String): PaymentResult {
            return library.fromJsonString(json, PaymentResult::class.java)
        }
    }

    class Creator : Parcelable.Creator<PaymentResult> {
        override fun createFromParcel(parcel: Parcel): PaymentResult {
            val uuid = parcel.readSerializable() as UUID
            // valueOf throws if the stored name matches no constant, and the !! throws if the
            // string is null.
            val status = PaymentStatus.valueOf(parcel.readString()!!)
            val method = TargetMethod.valueOf(parcel.readString()!!)
            val epochTimestamp = parcel.readLong()
            val size = parcel.readInt()
            // LinkedHashMap keeps the parcel's entry order; its types are nullable because
            // readString and readParcelable may return null.
            val aux = LinkedHashMap<String?, AuxValue?>(size)
            repeat(size) {
                aux.put(
                    parcel.readString(),
                    parcel.readParcelable<AuxValue>(PaymentResult::class.java.classLoader)
                )
            }
            val merchantReceiptSlip =
                if (parcel.readInt() == 0) null else ReceiptSlip.CREATOR.createFromParcel(parcel)
            val customerReceiptSlip =
                if (parcel.readInt() == 0) null else ReceiptSlip.CREATOR.createFromParcel(parcel)
            val data = PaymentData.CREATOR.createFromParcel(parcel)
            @Suppress("UNCHECKED_CAST")
            return PaymentResult(
                uuid,
                status,
                method,
                epochTimestamp,
                aux as Map<String, AuxValue>,
                merchantReceiptSlip,
                customerReceiptSlip,
                data
            )
        }

        override fun newArray(size: Int): Array<PaymentResult?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Setters return this for chaining; aux() merges through putAll, so repeated calls add entries
     * and a repeated key keeps the later value.
     */
    open class Builder : AuxBuilder {
        override val aux: MutableMap<String, AuxValue> = mutableMapOf()
        var uuid: UUID? = null
        var status: PaymentStatus? = null
        var method: TargetMethod? = null
        var epochTimestamp: Long? = null
        var merchantReceiptSlip: ReceiptSlip? = null
        var customerReceiptSlip: ReceiptSlip? = null
        var data: PaymentData? = null

        fun uuid(uuid: UUID) = this.apply { this.uuid = uuid }

        fun status(status: PaymentStatus) = this.apply { this.status = status }

        fun method(method: TargetMethod) = this.apply { this.method = method }

        fun epochTimestamp(epochTimestamp: Long) = this.apply { this.epochTimestamp = epochTimestamp }

        fun aux(aux: Map<String, AuxValue>) = this.apply { this.aux.putAll(aux) }

        fun merchantReceiptSlip(merchantReceiptSlip: ReceiptSlip) =
            this.apply { this.merchantReceiptSlip = merchantReceiptSlip }

        fun customerReceiptSlip(customerReceiptSlip: ReceiptSlip) =
            this.apply { this.customerReceiptSlip = customerReceiptSlip }

        fun data(data: PaymentData) = this.apply { this.data = data }

        /**
         * Each call creates a new result, so with no uuid set, two builds get different random
         * UUIDs.
         */
        @Throws(IncompleteDataException::class)
        fun build(): PaymentResult {
            return PaymentResult(this)
        }
    }
}
