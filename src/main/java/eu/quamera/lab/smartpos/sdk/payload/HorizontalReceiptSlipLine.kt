/*
 * Serializes a receipt line that carries no text, only its line number and four marker flags, to a
 * Parcel as five ints. The Creator rebuilds it by reading the same five ints in the same order.
 * The @JvmField CREATOR gives Android's Parcel code the static field it looks up.
 */
package eu.quamera.lab.smartpos.sdk.payload

import android.os.Parcel
import android.os.Parcelable

data class HorizontalReceiptSlipLine(
    override val lineNo: Int,
    override val isRecipientLine: Boolean = false,
    override val isSignatureLine: Boolean = false,
    override val isCopyNotice: Boolean = false,
    override val isMerchantHeader: Boolean = false,
):ReceiptSlipLine {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(lineNo)
        parcel.writeInt(if (isRecipientLine) 1 else 0)
        parcel.writeInt(if (isSignatureLine) 1 else 0)
        parcel.writeInt(if (isCopyNotice) 1 else 0)
        parcel.writeInt(if (isMerchantHeader) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<HorizontalReceiptSlipLine> {
        override fun createFromParcel(parcel: Parcel): HorizontalReceiptSlipLine {
            return HorizontalReceiptSlipLine(
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of nulls of the requested size, and size 0 gives an empty array.
         */
        override fun newArray(size: Int): Array<HorizontalReceiptSlipLine?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HorizontalReceiptSlipLine> = Creator()
    }
}
