/*
 * Holds the result of a refund as an immutable value that can be built step by step, sent across
 * Android processes as a Parcelable, or parsed from JSON through a wrapped library. The builder
 * collects fields in any order, and build() passes it to a private constructor that checks which
 * required fields are set. writeToParcel and createFromParcel must keep exactly the same field
 * order, because counts and presence flags written ahead of the variable parts tell the reader how
 * much to read.
 */
package eu.quamera.lab.smartpos.sdk.payload

import android.os.Parcel
import android.os.Parcelable
import eu.quamera.lab.smartpos.sdk.client.IncompleteDataException
import eu.quamera.lab.smartpos.sdk.serialisation.JsonLibraryWrapper
import java.util.LinkedHashMap
import java.util.UUID

data class RefundResult(override val uuid: UUID,
                        val status: RefundStatus,
                        override val method: TargetMethod,
                        val epochTimestamp: Long,
                        override val aux: Map<String, AuxValue>,
                        override val merchantReceiptSlip: ReceiptSlip? = null,
                        override val customerReceiptSlip: ReceiptSlip? = null,
                        val data: RefundData) : Parcelable, ResultPayload, ReceiptSlipPayload {

    open class Builder : AuxBuilder {
        var uuid: UUID? = null
        var status: RefundStatus? = null
        var method: TargetMethod? = null
        var epochTimestamp: Long? = null
        override val aux = mutableMapOf<String, AuxValue>()
        var merchantReceiptSlip: ReceiptSlip? = null
        var customerReceiptSlip: ReceiptSlip? = null
        var data: RefundData? = null

        fun uuid(uuid: UUID) = apply { this.uuid = uuid }
        fun status(status: RefundStatus) = apply { this.status = status }
        fun method(method: TargetMethod) = apply { this.method = method }
        fun epochTimestamp(epochTimestamp: Long) = apply { this.epochTimestamp = epochTimestamp }
        /**
         * Merges into the existing map rather than replacing it, so repeated calls add up and a
         * later value wins for a duplicate key.
         */
        fun aux(aux: Map<String, AuxValue>) = apply { this.aux.putAll(aux) }
        fun merchantReceiptSlip(merchantReceiptSlip: ReceiptSlip) = apply {
            this.merchantReceiptSlip = merchantReceiptSlip
        }

        fun customerReceiptSlip(customerReceiptSlip: ReceiptSlip) = apply {
            this.customerReceiptSlip = customerReceiptSlip
        }

        fun data(data: RefundData) = apply { this.data = data }
        fun build() = RefundResult(this)
    }

    /**
     * A missing uuid gets a random one, while a missing status, method, timestamp or data throws
     * IncompleteDataException; aux is copied with toMap, so later builder changes do not reach the
     * built result.
     */
    private constructor(builder: Builder) : this(
            uuid = builder.uuid ?: UUID.randomUUID(),
            status = builder.status ?: throw IncompleteDataException(),
            method = builder.method ?: throw IncompleteDataException(),
            epochTimestamp = builder.epochTimestamp ?: throw IncompleteDataException(),
            aux = builder.aux.toMap(),
            merchantReceiptSlip = builder.merchantReceiptSlip,
            customerReceiptSlip = builder.customerReceiptSlip,
            data = builder.data ?: throw IncompleteDataException()
    )

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(uuid)
        // Enums are written by name and read back with valueOf, which throws
        // IllegalArgumentException if the reading side has no constant with that name.
        dest.writeString(status.name)
        dest.writeString(method.name)
        dest.writeLong(epochTimestamp)
        // The entry count goes first so the reader knows how many key and value pairs follow.
        dest.writeInt(aux.size)
        aux.forEach {
            dest.writeString(it.key)
            dest.writeParcelable(it.value, flags)
        }
        // Optional slips are preceded by a presence flag: 0 absent, 1 present
        merchantReceiptSlip.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        customerReceiptSlip.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        // Written last, so createFromParcel must also read it last.
        data.writeToParcel(dest, flags)
    }


    companion object : JsonablePayloadCompanion<RefundResult> {
        @JvmField
        val CREATOR: Parcelable.Creator<RefundResult> = object: Parcelable.Creator<RefundResult> {

            override fun createFromParcel(source: Parcel): RefundResult {
                val uuid: UUID = source.readSerializable() as UUID
                val status = RefundStatus.valueOf(source.readString()!!)
                val method = TargetMethod.valueOf(source.readString()!!)
                val epochTimestamp = source.readLong()
                // LinkedHashMap keeps entries in the order they were written; with a count of 2,
                // the loop reads key, value, key, value.
                val aux= let {
                    val size = source.readInt()
                    val map = LinkedHashMap<String, AuxValue>(size)
                    repeat(size) {
                        // RefundResult's class loader is used to resolve the concrete AuxValue
                        // classes, and a null key or value fails with a NullPointerException.
                        map[source.readString()!!] = source.readParcelable(RefundResult::class.java.classLoader)!!
                    }
                    map
                }
                val merchantReceiptSlip = let {
                    // A flag of 0 means no slip was written; any other value means slip fields
                    // follow.
                    if (source.readInt() == 0) {
                        null
                    } else {
                        ReceiptSlip.CREATOR.createFromParcel(source)
                    }
                }
                val customerReceiptSlip = let {
                    if (source.readInt() == 0) {
                        null
                    } else {
                        ReceiptSlip.CREATOR.createFromParcel(source)
                    }
                }
                val data = RefundData.CREATOR.createFromParcel(source)

                return RefundResult(uuid = uuid, status = status, method = method, epochTimestamp = epochTimestamp, aux = aux, merchantReceiptSlip = merchantReceiptSlip, customerReceiptSlip = customerReceiptSlip, data = data)
            }


            override fun newArray(size: Int): Array<RefundResult?> = arrayOfNulls(size)
        }

        /**
         * Parsing is handed to the wrapped library, with RefundResult's class as the target type.
         */
        @JvmStatic
        override fun fromJson(library: JsonLibraryWrapper, json: String): RefundResult =
                library.fromJsonString(json, RefundResult::class.java)
    }
}
