/*
 * Holds a loyalty scheme's numeric id and optional name, written to a Parcel as an int followed by
 * a string; createFromParcel reads them back in that same order, and name may come back null.
 */
package eu.quamera.lab.smartpos.sdk.payload

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class LoyaltyScheme(val id: Int, val name: String?): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Creator reads the int first, so this order must not change.
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyScheme> = object : Parcelable.Creator<LoyaltyScheme> {
            override fun createFromParcel(parcel: Parcel): LoyaltyScheme {
                return LoyaltyScheme(parcel.readInt(), parcel.readString())
            }

            override fun newArray(size: Int): Array<LoyaltyScheme?> {
                return arrayOfNulls(size)
            }
        }
    }
}
