/*
 * AuxValue wrapping a non-null String, parcelled as one string.
 */
package eu.quamera.lab.smartpos.sdk.payload

import android.os.Parcel
import android.os.Parcelable

data class AuxString(val value: String): AuxValue() {
    override fun toString(): String {
        // Returns the raw text without quotes, which methodResultOrNull relies on when matching
        // names against TargetMethod constants.
        return value
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AuxString> = object : Parcelable.Creator<AuxString> {
            // !! throws if a null string is read, keeping value non-null.
            override fun createFromParcel(parcel: Parcel): AuxString = AuxString(parcel.readString()!!)

            override fun newArray(size: Int): Array<AuxString?> = arrayOfNulls(size)
        }
    }
}
