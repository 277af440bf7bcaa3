/*
 * Defines a parcelable request asking for a transaction's status by UUID, type and info kind, with
 * an optional task id. The Builder is one way to create a request: it fills the fields step by
 * step, and build() passes itself to the private constructor, which checks them. The primary
 * constructor can also be called directly. writeToParcel and Creator.createFromParcel must read
 * and write the same fields in the same order. The UUID goes through Java serialization, and
 * reading it accepts only the UUID class.
 */
package eu.quamera.lab.smartpos.sdk.payload

import android.os.BadParcelableException
import android.os.Parcel
import android.os.Parcelable
import eu.quamera.lab.smartpos.sdk.client.IncompleteDataException
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectStreamClass
import java.util.UUID

data class TransactionStatusRequest(val uuid: UUID?, val type: TransactionStatusRequestType, val info: TransactionStatusRequestInfo, val pingCardTransaction: Boolean, var taskId: Int? = null) : Parcelable {

    enum class TransactionStatusRequestType {
        PAYMENT, REFUND, BOTH,
        PAYMENT_REFUND, REVERSAL
    }

    enum class TransactionStatusRequestInfo {
        DATA, RESULT
    }

    /**
     * type and info are required, so a builder missing either throws IncompleteDataException. An
     * unset pingCardTransaction becomes false, and taskId stays null.
     */
    private constructor(builder: Builder) : this(builder.uuid,
            builder.type ?: throw IncompleteDataException(),
            builder.info ?: throw IncompleteDataException(),
            builder.pingCardTransaction ?: false)

    open class Builder {
        var uuid: UUID? = null
        var type: TransactionStatusRequestType? = null
        var info: TransactionStatusRequestInfo? = null
        var pingCardTransaction: Boolean? = null

        fun uuid(uuid: UUID) = apply {
            this.uuid = uuid
        }

        fun type(type: TransactionStatusRequestType) = apply {
            this.type = type
        }

        fun info(info: TransactionStatusRequestInfo) = apply {
            this.info = info
        }

        fun pingCardTransaction(pingCardTransaction: Boolean) = apply {
            this.pingCardTransaction = pingCardTransaction
        }

        fun build() = TransactionStatusRequest(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Enums are written by name, so renaming a constant makes valueOf throw when an older parcel
     * is read back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(uuid)
        out.writeString(type.name)
        out.writeString(info.name)
        out.writeInt(if (pingCardTransaction) 1 else 0)
        // A presence flag precedes the optional task id
        val taskId = taskId
        // For example, taskId 7 writes 1 then 7, while null writes a single 0, so the reader reads
        // a third int only after a 1.
        if (taskId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(taskId)
        }
    }


    class Creator : Parcelable.Creator<TransactionStatusRequest> {
        /**
         * Arguments are evaluated in order, matching the write order in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = TransactionStatusRequest(
                readUuid(parcel),
                TransactionStatusRequestType.valueOf(parcel.readString()!!),
                TransactionStatusRequestInfo.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt())

        override fun newArray(size: Int): Array<TransactionStatusRequest?> {
            return arrayOfNulls(size)
        }

        // Reads the value written by Parcel.writeSerializable, resolving only UUID
        private fun readUuid(parcel: Parcel): UUID? {
            val name = parcel.readString() ?: return null
            val bytes = parcel.createByteArray() ?: return null
            val uuidClassName = UUID::class.java.name
            // The class name written by writeSerializable is checked before any bytes are
            // deserialized.
            if (name != uuidClassName) {
                throw BadParcelableException("Unexpected serialized class: $name")
            }
            try {
                return object : ObjectInputStream(ByteArrayInputStream(bytes)) {
                    override fun resolveClass(desc: ObjectStreamClass): Class<*> {
                        // Every class descriptor in the stream must be UUID, so the stream cannot
                        // load any other class.
                        if (desc.name != uuidClassName) {
                            throw InvalidClassException(desc.name, "Unexpected serialized class")
                        }
                        return super.resolveClass(desc)
                    }
                }.use { it.readObject() as UUID }
            } catch (e: IOException) {
                throw BadParcelableException(e)
            } catch (e: ClassNotFoundException) {
                throw BadParcelableException(e)
            }
        }
    }

    companion object {
        /**
         * Android looks up this static CREATOR field to rebuild instances from a Parcel.
         */
        @JvmField val CREATOR: Parcelable.Creator<TransactionStatusRequest> = Creator()
    }
}
