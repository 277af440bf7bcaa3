/*
 * Holds one line of receipt text with its line number, alignment and role flags, and moves it
 * through an Android Parcel. The Creator must read the fields in the same order that writeToParcel
 * writes them, so any change to one needs the same change to the other.
 */
package eu.quamera.lab.smartpos.sdk.payload

import android.os.Parcel
import android.os.Parcelable

data class SimpleReceiptSlipLine(
    val value: String,
    override val lineNo: Int,
    val alignment: ReceiptSlip.Alignment,
    override val isRecipientLine: Boolean = false,
    override val isSignatureLine: Boolean = false,
    override val isCopyNotice: Boolean = false,
    override val isMerchantHeader: Boolean = false
) : ReceiptSlipLine {

    /**
     * Provides a [android.os.Parcelable] creator for [SimpleReceiptSlipLine].
     */
    class Creator : Parcelable.Creator<SimpleReceiptSlipLine> {
        /**
         * The alignment comes back from its enum name, so valueOf throws if the name is unknown. A
         * null string fails at the non-null assertion.
         */
        override fun createFromParcel(parcel: Parcel) = SimpleReceiptSlipLine(
            value = parcel.readString()!!,
            lineNo = parcel.readInt(),
            alignment = ReceiptSlip.Alignment.valueOf(parcel.readString()!!),
            isRecipientLine = parcel.readInt() != 0,
            isSignatureLine = parcel.readInt() != 0,
            isCopyNotice = parcel.readInt() != 0,
            isMerchantHeader = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<SimpleReceiptSlipLine?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleReceiptSlipLine> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
        out.writeInt(lineNo)
        out.writeString(alignment.name)
        // Each flag is written as 1 or 0, and the Creator reads any nonzero int as true.
        out.writeInt(if (isRecipientLine) 1 else 0)
        out.writeInt(if (isSignatureLine) 1 else 0)
        out.writeInt(if (isCopyNotice) 1 else 0)
        out.writeInt(if (isMerchantHeader) 1 else 0)
    }
}
