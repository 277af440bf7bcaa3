/*
 * Holds a receipt line with no text, only a line number and four marker flags, and copies it
 * through a Parcel as five ints. Its layout matches the horizontal line's exactly, so the reader
 * must already know which type to expect, since nothing written here tells the two apart.
 */
package eu.quamera.lab.smartpos.sdk.payload

import android.os.Parcel
import android.os.Parcelable

data class EmptyReceiptSlipLine(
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

    class Creator : Parcelable.Creator<EmptyReceiptSlipLine> {
        override fun createFromParcel(parcel: Parcel): EmptyReceiptSlipLine {
            // Reads the values in write order, line number first and then the four flags,
            // comparing each int against 0 to get the Boolean back.
            return EmptyReceiptSlipLine(
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<EmptyReceiptSlipLine?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmptyReceiptSlipLine> = Creator()
    }
}
