/*
 * Carries a loyalty id with an optional Aid, partial PAN and LoyaltyScheme, and moves it through
 * an Android Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order: Aid marker and Aid, id, partialPan, then scheme marker and scheme. Each nullable nested
 * object is preceded by an int, 1 when present and 0 when null.
 */
package eu.quamera.lab.smartpos.sdk.payload

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

/**
 * Loyalty reference data: the loyalty [id], optionally together with the [Aid], the partial PAN
 * and the [LoyaltyScheme] it belongs to.
 *
 * [aid] and [loyaltyScheme] may be null.
 */

data class LoyaltyId(val aid: Aid?,
                     val id: String,
                     val partialPan: String?,
                     val loyaltyScheme: LoyaltyScheme?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // Writes 1 and then the Aid's own fields, or only 0 when aid is null; createFromParcel
        // reads this int before deciding whether to parse an Aid.
        aid?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        parcel.writeString(id)
        parcel.writeString(partialPan)

        loyaltyScheme?.let{
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyId> = object : Parcelable.Creator<LoyaltyId> {
            override fun createFromParcel(parcel: Parcel): LoyaltyId {
                val aid = if (parcel.readInt() == 0) null else {
                    Aid.CREATOR.createFromParcel(parcel)
                }

                // id is always written from a non-null property, so the !! holds for parcels that
                // this class wrote.
                val id = parcel.readString()!!
                val partialPan = parcel.readString()

                val loyalty =  if (parcel.readInt() == 0) null else {
                    LoyaltyScheme.CREATOR.createFromParcel(parcel)
                }

                return LoyaltyId(aid, id, partialPan, loyalty)
            }

            override fun newArray(size: Int): Array<LoyaltyId?> {
                return arrayOfNulls(size)
            }
        }
    }
}
