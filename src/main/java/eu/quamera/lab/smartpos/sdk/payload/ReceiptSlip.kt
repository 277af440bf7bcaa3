/*
 * Holds the ordered lines of a paper receipt slip and parcels them as a count followed by each
 * line as a Parcelable. Creator reads the count, then that many lines with this class's class
 * loader, rebuilding the list in the same order. PaymentResult writes and reads slips inline
 * through these two methods.
 */
package eu.quamera.lab.smartpos.sdk.payload

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

/**
 * Class representing a paper receipt slip
 */
data class ReceiptSlip(val lines: List<ReceiptSlipLine>) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The size comes first so createFromParcel knows how many lines to read; an empty slip
        // writes only 0 and reads back as an empty list.
        out.writeInt(lines.size)
        for (line in lines) {
            out.writeParcelable(line, flags)
        }
    }

    /**
     * [ReceiptSlip] line alignment values
     */
    enum class Alignment { LEFT, CENTER, RIGHT }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReceiptSlip> = Creator()
    }

    class Creator : Parcelable.Creator<ReceiptSlip> {
        override fun createFromParcel(parcel: Parcel): ReceiptSlip {
            val size = parcel.readInt()
            val lines = ArrayList<ReceiptSlipLine?>(size)
            repeat(size) {
                lines.add(parcel.readParcelable<ReceiptSlipLine>(ReceiptSlip::class.java.classLoader))
            }
            @Suppress("UNCHECKED_CAST")
            return ReceiptSlip(lines as List<ReceiptSlipLine>)
        }

        override fun newArray(size: Int) = arrayOfNulls<ReceiptSlip>(size)
    }
}
