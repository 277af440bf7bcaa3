package eu.quamera.lab.smartpos.sdk.payload

import android.os.Parcel
import android.os.Parcelable
import eu.quamera.lab.smartpos.sdk.client.IncompleteDataException
import eu.quamera.lab.smartpos.sdk.serialisation.JsonLibraryWrapper
import java.util.UUID

/**
 * Information about the result of a transaction reversal.
 */
data class ReversalResult(
    val uuid: UUID,
    val status: ReversalStatus,
    val epochTimestamp: Long,
    override val aux: Map<String, AuxValue>,
    override val merchantReceiptSlip: ReceiptSlip? = null,
    override val customerReceiptSlip: ReceiptSlip? = null,
    val data: ResultPayload
) : Parcelable, AuxPayload, TransactionPayload, ReceiptSlipPayload {

    /**
     * Reversal result builder.
     *
     * @see ReversalResult
     */
    open class Builder : AuxBuilder {
        /**
         * Required fields stay nullable here so the private constructor can tell an unset value
         * from a set one and throw.
         */
        var uuid: UUID? = null
        var status: ReversalStatus? = null
        var epochTimestamp: Long? = null
        override val aux: MutableMap<String, AuxValue> = mutableMapOf()
        var merchantReceiptSlip: ReceiptSlip? = null
        var customerReceiptSlip: ReceiptSlip? = null
        var data: ResultPayload? = null

        /**
         * Sets the unique UUID for this reversal.
         * @param uuid The unique identifier.
         * @return A reference to this builder.
         */
        fun uuid(uuid: UUID) = apply { this.uuid = uuid }

        /**
         * Sets the reversal execution status (whether it was successful or not).
         * @param status Reversal result status.
         * @return A reference to this builder.
         */
        fun status(status: ReversalStatus) = apply { this.status = status }

        /**
         * Sets the epoch timestamp describing the time when the reversal completed.
         * @param epochTimestamp Time in milliseconds which have passed since the Unix epoch
         * (midnight UTC time on the 1st of January 1970).
         * @return A reference to this builder.
         */
        fun epochTimestamp(epochTimestamp: Long) =
            apply { this.epochTimestamp = epochTimestamp }

        /**
         * Adds the given auxiliary values to this builder.
         * @param aux Auxiliary values.
         * @return A reference to this builder.
         */
        fun aux(aux: Map<String, AuxValue>) = apply { this.aux += aux }

        /**
         * Sets the receipt for merchant use.
         * @param merchantReceiptSlip Merchant receipt slip.
         * @return A reference to this builder.
         */
        fun merchantReceiptSlip(merchantReceiptSlip: ReceiptSlip) =
            apply { this.merchantReceiptSlip = merchantReceiptSlip }

        /**
         * Sets the receipt for customer use.
         * @param customerReceiptSlip Customer receipt slip.
         * @return A reference to this builder.
         */
        fun customerReceiptSlip(customerReceiptSlip: ReceiptSlip) =
            apply { this.customerReceiptSlip = customerReceiptSlip }

        /**
         * Sets further information about the result.
         * @param data Payload.
         * @return A reference to this builder.
         */
        fun data(data: ResultPayload) = apply { this.data = data }

        /**
         * Attempts to construct the reversal result with the provided data.
         * @return Reversal result.
         *
         * @throws IncompleteDataException A required value was not set.
         */
        @Throws(IncompleteDataException::class)
        fun build() = ReversalResult(this)
    }

    /**
     * Provides a [android.os.Parcelable] creator for [ReversalResult].
     */
    class Creator : Parcelable.Creator<ReversalResult> {
        /**
         * associate yields a map with nullable keys and values, because readString and
         * readParcelable are nullable; the cast asserts that both are present.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) = ReversalResult(
            uuid = parcel.readSerializable() as UUID,
            status = ReversalStatus.valueOf(parcel.readString()!!),
            epochTimestamp = parcel.readLong(),
            aux = (1..parcel.readInt()).associate {
                // Reads the pairs in the order writeToParcel wrote them. A count of 0 gives the
                // empty range 1..0, so the map is empty. If a key repeats, associate keeps the
                // last value.
                parcel.readString() to parcel.readParcelable<AuxValue>(
                    ReversalResult::class.java.classLoader)
            } as Map<String, AuxValue>,
            merchantReceiptSlip = if (parcel.readInt() == 0) null else ReceiptSlip.CREATOR.createFromParcel(
                parcel),
            customerReceiptSlip = if (parcel.readInt() != 0) ReceiptSlip.CREATOR.createFromParcel(
                parcel) else null,
            data = parcel.readParcelable<ResultPayload>(
                ReversalResult::class.java.classLoader)!!
        )

        override fun newArray(size: Int) = arrayOfNulls<ReversalResult>(size)
    }

    companion object : JsonablePayloadCompanion<ReversalResult> {
        @JvmField
        val CREATOR: Parcelable.Creator<ReversalResult> = Creator()

        /**
         * Deserialises a reversal result from its JSON representation.
         * @param library JSON library used for parsing.
         * @param json JSON representation of the reversal result.
         * @return Reversal result.
         */
        @JvmStatic
        override fun fromJson(library: JsonLibraryWrapper, json: String): ReversalResult =
            library.fromJsonString(json, ReversalResult::class.java)
    }

    /**
     * uuid, status, epochTimestamp and data are required. The receipt slips may be null, and aux
     * may be empty.
     */
    @Throws(IncompleteDataException::class)
    private constructor(builder: Builder) : this(
        uuid = builder.uuid ?: throw IncompleteDataException(),
        status = builder.status ?: throw IncompleteDataException(),
        epochTimestamp = builder.epochTimestamp ?: throw IncompleteDataException(),
        aux = builder.aux.toMap(),
        merchantReceiptSlip = builder.merchantReceiptSlip,
        customerReceiptSlip = builder.customerReceiptSlip,
        data = builder.data ?: throw IncompleteDataException()
    )

    override fun describeContents() = 0

    /**
     * This order is the parcel format, and createFromParcel must read the fields in exactly the
     * same sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(uuid)
        // The status is stored by constant name. Renaming a ReversalStatus constant makes valueOf
        // throw on parcels written earlier.
        out.writeString(status.name)
        out.writeLong(epochTimestamp)
        // The count goes first so the reader knows how many key and value pairs follow.
        out.writeInt(aux.size)
        aux.entries.forEach {
            out.writeString(it.key)
            out.writeParcelable(it.value, flags)
        }
        // A 0 or 1 flag comes before each slip. The slip is written inline without its class name,
        // so the reader calls ReceiptSlip.CREATOR directly.
        if (merchantReceiptSlip == null) out.writeInt(0) else {
            out.writeInt(1)
            merchantReceiptSlip.writeToParcel(out, flags)
        }
        if (customerReceiptSlip == null) out.writeInt(0) else {
            out.writeInt(1)
            customerReceiptSlip.writeToParcel(out, flags)
        }
        // writeParcelable records the class name, so the concrete ResultPayload type is restored
        // through the class loader.
        out.writeParcelable(data, flags)
    }
}
