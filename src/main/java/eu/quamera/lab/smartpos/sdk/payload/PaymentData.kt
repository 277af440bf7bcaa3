package eu.quamera.lab.smartpos.sdk.payload

import android.os.Parcel
import android.os.Parcelable
import eu.quamera.lab.smartpos.sdk.client.IncompleteDataException
import eu.quamera.lab.smartpos.sdk.serialisation.JsonLibraryWrapper
import java.util.UUID
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * Class used to provide Payment information to the SDK including
 * * Amount
 * * VAT Amount
 * * Currency
 * * Internal transaction id
 * * Optionally one or more Aux data objects
 */
data class PaymentData(
        val uuid: UUID,
        val amount: Long,
        val vat: Long,
        val currency: String,
        override val aux: Map<String, AuxValue>,
        val requestedMethod: TargetMethod? = null
): Parcelable, TransactionPayload, AuxPayload {


    /**
     * An unset uuid gets a random one, while a missing amount, vat or currency throws
     * IncompleteDataException, so build() never returns a payment without them.
     */
    @Throws(IncompleteDataException::class)
    private constructor(builder: Builder) : this(
            builder.uuid ?: UUID.randomUUID(),
            builder.amount ?: throw IncompleteDataException(),
            builder.vat ?: throw IncompleteDataException(),
            builder.currency ?: throw IncompleteDataException(),
            builder.aux.toMap(),
            builder.requestedMethod
    )
    /**
     * Builder class for constructing the immutable PaymentData class.
     */
    open class Builder : AuxBuilder {
        override val aux = mutableMapOf<String, AuxValue>()

        // These stay null until set, which is how the private constructor detects missing fields.
        var uuid: UUID? = null
        var amount: Long? = null
        var vat: Long? = null
        var currency: String? = null
        var requestedMethod: TargetMethod? = null

        /**
         *
         * @param uuid - The id of the transaction (if it is not set, a random id
         * will be generated).
         * @return Current instance (supports the Builder pattern).
         */
        fun uuid(uuid: UUID) = this.apply {
            this.uuid = uuid
        }

        /**
         * amount sets the amount of the payment.
         *
         * @param amount - The amount in minor currency units.
         * @return Current instance (supports the Builder pattern).
         */
        fun amount(amount: Long) = this.apply {
            this.amount = amount
        }

        /**
         * vat sets the VAT of the payment.
         *
         * @param vat - The VAT amount in minor currency units.
         * @return Current instance (supports the Builder pattern).
         */
        fun vat(vat: Long) = this.apply {
            this.vat = vat
        }

        /**
         * currency sets the currency of the payment.
         *
         * @param currency - The currency as a three letter String (e.g. DKK)
         * @return Current instance (supports the Builder pattern).
         */
        fun currency(currency: String) = this.apply {
            this.currency = currency
        }


        /**
         * aux adds Aux data to the payment
         *
         * @param aux - Map of Aux data entries with tld names as keys.
         * @return Current instance (supports the Builder pattern).
         */
        fun aux(aux: Map<String, AuxValue>) = this.apply {
            // Repeated calls add to the collected entries, and a key already present is
            // overwritten by the newer value.
            this.aux.putAll(aux)
        }

        fun requestedMethod(requestedMethod: TargetMethod) = this.apply{
            this.requestedMethod = requestedMethod
        }

        /**
         * build is responsible for building a PaymentData object from the
         * variables set up in the builder object (intended as final part of the builder pattern).
         *
         * Throws [IncompleteDataException] if amount, vat or currency is missing.
         *
         * @return A PaymentData objects that represents the payment to be performed via the SDK.
         */
        @Throws(IncompleteDataException::class)
        fun build() = PaymentData(this)
    }

    companion object : JsonablePayloadCompanion<PaymentData> {

        /**
         * Parses a PaymentData from [json] using the given [library].
         */
        @JvmStatic
        override fun fromJson(library: JsonLibraryWrapper, json: String): PaymentData = library.fromJsonString(
                json,
                PaymentData::class.java)


        @JvmField
        val CREATOR: Parcelable.Creator<PaymentData> = object : Parcelable.Creator<PaymentData> {
            override fun createFromParcel(parcel: Parcel): PaymentData {
                val uuid = parcel.readSerializable() as UUID
                val amount = parcel.readLong()
                val vat = parcel.readLong()
                val currency = parcel.readString()!!

                // The entry count is written first, so exactly that many key/value pairs are read
                // back. LinkedHashMap keeps them in the order they were written.
                val size = parcel.readInt()
                val aux = LinkedHashMap<String?, AuxValue?>(size)
                var i = 0
                while (i != size) {
                    val k = parcel.readString()
                    // PaymentData's class loader is passed so the AuxValue class can be resolved
                    // when unparcelling.
                    val v = parcel.readParcelable<AuxValue>(PaymentData::class.java.classLoader)
                    aux[k] = v
                    i++
                }

                // A 0 flag means no method was requested. Otherwise the enum is looked up by its
                // written name, and valueOf throws IllegalArgumentException if no constant has
                // that name.
                val target = if (parcel.readInt() == 0) null else TargetMethod.valueOf(parcel.readString()!!)

                // readString and readParcelable are typed nullable, but every entry came from the
                // non-null aux map written by writeToParcel.
                @Suppress("UNCHECKED_CAST")
                return PaymentData(uuid, amount, vat, currency, aux as Map<String, AuxValue>, target)
            }

            override fun newArray(size: Int): Array<PaymentData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match createFromParcel exactly: uuid, amount, vat, currency, aux
     * entries, requested method.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(uuid)
        parcel.writeLong(amount)
        parcel.writeLong(vat)
        parcel.writeString(currency)

        parcel.writeInt(aux.size)
        for( (k, v) in aux ){
            parcel.writeString(k)
            parcel.writeParcelable(v, flags)
        }

        // The enum is written by name rather than ordinal, so reordering TargetMethod constants
        // does not change how existing values decode, though renaming one does.
        requestedMethod?.let{
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)

    }
}
