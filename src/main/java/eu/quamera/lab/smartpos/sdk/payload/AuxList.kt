/*
 * AuxValue holding a list of AuxValues, parcelled as a count followed by each element.
 */
package eu.quamera.lab.smartpos.sdk.payload

import android.os.Parcel
import android.os.Parcelable

data class AuxList(val value: List<AuxValue>): AuxValue() {
    override fun toString(): String {
        return value.toString()
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(value.size)
        for (e in value) {
            // writeParcelable stores each element's class, so mixed subtypes come back as the same
            // subtypes.
            parcel.writeParcelable(e, flags)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AuxList> = object : Parcelable.Creator<AuxList> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): AuxList = AuxList((1..parcel.readInt()).map { parcel.readParcelable<AuxValue>(AuxList::class.java.classLoader) } as List<AuxValue>)

            override fun newArray(size: Int): Array<AuxList?> = arrayOfNulls(size)
        }
    }
}
