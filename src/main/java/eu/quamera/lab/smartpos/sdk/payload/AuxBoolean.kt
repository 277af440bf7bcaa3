/*
 * AuxValue wrapping a Boolean, parcelled as a single Int.
 */
package eu.quamera.lab.smartpos.sdk.payload

import android.os.Parcel
import android.os.Parcelable

data class AuxBoolean(val value: Boolean): AuxValue() {
    override fun toString(): String {
        return value.toString()
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stored as an Int: true becomes 1 and false becomes 0.
        parcel.writeInt(if (value) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AuxBoolean> = object : Parcelable.Creator<AuxBoolean> {
            // Any nonzero Int reads back as true, so 1 and, for instance, 5 both give true.
            override fun createFromParcel(parcel: Parcel): AuxBoolean = AuxBoolean(parcel.readInt() != 0)

            override fun newArray(size: Int): Array<AuxBoolean?> = arrayOfNulls(size)
        }
    }
}
