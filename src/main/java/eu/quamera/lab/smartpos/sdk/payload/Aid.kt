/*
 * Parcelable AID record with an optional name and scheme, serialised by hand as three strings in a
 * fixed order.
 */
package eu.quamera.lab.smartpos.sdk.payload

import android.os.Parcel
import android.os.Parcelable

data class Aid(val aid: String, val name: String?, val scheme: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(aid)
        parcel.writeString(name)
        parcel.writeString(scheme)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Aid> = object : Parcelable.Creator<Aid> {
            override fun createFromParcel(parcel: Parcel): Aid {
                // Reads in the order writeToParcel writes; the first string must be non-null or !!
                // throws, while name and scheme may be null.
                return Aid(parcel.readString()!!, parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<Aid?> = arrayOfNulls(size)
        }
    }
}
