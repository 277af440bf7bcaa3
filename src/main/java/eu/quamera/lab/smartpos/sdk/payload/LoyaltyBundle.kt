/*
 * Pairs payment data with a Messenger and sends both through one Parcel. The payment data is
 * written inline by its own writeToParcel with no class-name header, so it must be read back
 * directly through PaymentData.CREATOR before the Messenger.
 */
package eu.quamera.lab.smartpos.sdk.payload

import android.os.Messenger
import android.os.Parcel
import android.os.Parcelable

data class LoyaltyBundle(val data: PaymentData, val messenger: Messenger): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        parcel.writeParcelable(messenger, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LoyaltyBundle> {
        override fun createFromParcel(parcel: Parcel): LoyaltyBundle {
            // The Messenger is read with this class's class loader, and !! makes a null Messenger
            // throw.
            return LoyaltyBundle(
                PaymentData.CREATOR.createFromParcel(parcel),
                parcel.readParcelable<Messenger>(LoyaltyBundle::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<LoyaltyBundle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyBundle> = Creator()
    }
}
