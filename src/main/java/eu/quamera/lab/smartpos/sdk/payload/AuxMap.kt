/*
 * AuxValue holding String-keyed AuxValues, parcelled as an entry count followed by key/value
 * pairs.
 */
package eu.quamera.lab.smartpos.sdk.payload

import android.os.Parcel
import android.os.Parcelable

data class AuxMap(val value: Map<String, AuxValue>): AuxValue() {
    override fun toString(): String {
        return value.toString()
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(value.size)
        for (e in value) {
            parcel.writeString(e.key)
            // Key goes before value, matching the read order in createFromParcel.
            parcel.writeParcelable(e.value, flags)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AuxMap> = object : Parcelable.Creator<AuxMap> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): AuxMap = AuxMap((1..parcel.readInt()).map {
                parcel.readString() to parcel.readParcelable<AuxValue>(AuxMap::class.java.classLoader)
            }.toMap() as Map<String, AuxValue>)

            override fun newArray(size: Int): Array<AuxMap?> = arrayOfNulls(size)
        }
    }
}
