/*
 * Holds one two-column receipt line, with a left and a right text value, a line number and four
 * marker flags, and writes it to a Parcel and rebuilds it from one. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order, because a Parcel stores no
 * field names.
 */
package eu.quamera.lab.smartpos.sdk.payload

import android.os.Parcel
import android.os.Parcelable

data class DoubleReceiptSlipLine(
    val leftValue: String,
    val rightValue: String,
    override val lineNo: Int,
    override val isRecipientLine: Boolean = false,
    override val isSignatureLine: Boolean = false,
    override val isCopyNotice: Boolean = false,
    override val isMerchantHeader: Boolean = false,
):ReceiptSlipLine {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(leftValue)
        parcel.writeString(rightValue)
        parcel.writeInt(lineNo)
        // Each flag is written as an int, 1 for true and 0 for false, and the reader treats any
        // nonzero int as true.
        parcel.writeInt(if (isRecipientLine) 1 else 0)
        parcel.writeInt(if (isSignatureLine) 1 else 0)
        parcel.writeInt(if (isCopyNotice) 1 else 0)
        parcel.writeInt(if (isMerchantHeader) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DoubleReceiptSlipLine> {
        override fun createFromParcel(parcel: Parcel): DoubleReceiptSlipLine {
            // If either string reads back as null, the !! throws instead of building a line with
            // null text.
            return DoubleReceiptSlipLine(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DoubleReceiptSlipLine?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DoubleReceiptSlipLine> = Creator()
    }

}
