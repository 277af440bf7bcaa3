/*
 * Holds an end of day result and moves it through a Parcel. The Builder gathers the fields, and
 * build checks the required ones through the private constructor. writeToParcel and CREATOR must
 * keep the same field order.
 */
package eu.quamera.lab.smartpos.sdk.payload

import android.os.Parcel
import android.os.Parcelable
import eu.quamera.lab.smartpos.sdk.client.IncompleteDataException
import java.util.UUID

/**
 * The result of an end of day run: the request's uuid, when it completed, and auxiliary values per
 * payment method.
 */
data class EndOfDayResult(
    val uuid: UUID,
    val epochTimestamp: Long,
    val aux: Map<TargetMethod, Map<String, AuxValue>>
) : Parcelable {

    /**
     * uuid and epochTimestamp are required.
     */
    @Throws(IncompleteDataException::class)
    private constructor(builder: Builder) : this(
        builder.uuid ?: throw IncompleteDataException(),
        builder.epochTimestamp ?: throw IncompleteDataException(),
        builder.eodAux
    )

    open class Builder {
        var uuid: UUID? = null
        var epochTimestamp: Long? = null
        // build hands over this map itself, so entries added to the builder after build also show
        // in the built result.
        val eodAux: MutableMap<TargetMethod, MutableMap<String, AuxValue>> = mutableMapOf()

        fun uuid(uuid: UUID) = apply { this.uuid = uuid }

        fun epochTimestamp(epochTimestamp: Long) = apply { this.epochTimestamp = epochTimestamp }

        // Throws IncompleteDataException when uuid or epochTimestamp is still null.
        @Throws(IncompleteDataException::class)
        fun build() = EndOfDayResult(this)
    }

    override fun describeContents() = 0

    /**
     * uuid, timestamp, then per method its name and its count of key and value pairs.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(uuid)
        out.writeLong(epochTimestamp)
        // The counts written here tell the reader how many entries follow; an empty map writes 0
        // and nothing else.
        out.writeInt(aux.size)
        aux.forEach { (method, values) ->
            out.writeString(method.name)
            out.writeInt(values.size)
            values.forEach { (key, value) ->
                out.writeString(key)
                // writeParcelable stores the class name as well, so the reader can rebuild the
                // concrete AuxValue with the class loader.
                out.writeParcelable(value, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EndOfDayResult> = object : Parcelable.Creator<EndOfDayResult> {
            override fun createFromParcel(parcel: Parcel) = EndOfDayResult(
                parcel.readSerializable() as UUID,
                parcel.readLong(),
                (1..parcel.readInt()).associate {
                    // 1..count is empty for a count of 0, giving an empty map, while a count of 2
                    // reads two name and value pairs. valueOf throws for a method name not in
                    // TargetMethod.
                    TargetMethod.valueOf(parcel.readString()!!) to (1..parcel.readInt()).associate {
                        parcel.readString()!! to parcel.readParcelable<AuxValue>(EndOfDayResult::class.java.classLoader)!!
                    }
                }
            )

            override fun newArray(size: Int): Array<EndOfDayResult?> = arrayOfNulls(size)
        }
    }
}
