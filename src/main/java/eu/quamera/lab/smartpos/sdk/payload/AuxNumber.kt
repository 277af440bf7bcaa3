/*
 * AuxValue wrapping a 64-bit Long, parcelled as one long.
 */
package eu.quamera.lab.smartpos.sdk.payload

import android.os.Parcel
import android.os.Parcelable

data class AuxNumber(val value: Long): AuxValue() {
    override fun toString(): String {
        return value.toString()
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeLong keeps the full Long range, so values such as Long.MAX_VALUE pass through
        // unchanged.
        parcel.writeLong(value)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AuxNumber> = object : Parcelable.Creator<AuxNumber> {
            // Read back with readLong, the counterpart of the single writeLong above.
            override fun createFromParcel(parcel: Parcel): AuxNumber = AuxNumber(parcel.readLong())

            override fun newArray(size: Int): Array<AuxNumber?> = arrayOfNulls(size)
        }
    }
}
