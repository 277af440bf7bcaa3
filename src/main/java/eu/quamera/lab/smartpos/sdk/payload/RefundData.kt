/*
 * RefundData carries a refund's identifier, net amount, VAT, currency code, target method and
 * auxiliary values, and can be built step by step, sent through an Android Parcel or read from
 * JSON. The Builder gathers optional fields, and build() passes itself to a private constructor
 * that picks a random UUID when none was set and throws IncompleteDataException when a required
 * value is missing. writeToParcel and Creator.createFromParcel must keep the same field order:
 * uuid, amount, vat, currency, method name, aux count, then key/value pairs.
 */
package eu.quamera.lab.smartpos.sdk.payload

import android.os.Parcel
import android.os.Parcelable
import eu.quamera.lab.smartpos.sdk.client.IncompleteDataException
import eu.quamera.lab.smartpos.sdk.serialisation.JsonLibraryWrapper
import java.util.LinkedHashMap
import java.util.UUID

/**
 * Refund data
 */
data class RefundData(

        val uuid: UUID,

        /**
         * The amount excluding VAT in lowest subunit of the currency, e.g. cents (€0,01 = 1)
         */
        val amount: Long,

        /**
         * VAT in lowest subunit of the currency, e.g. cents (€0,01 = 1). 0 means no VAT.
         */
        val vat: Long,

        /**
         * ISO 4217 numeric
         */
        val currency: String,

        /**
         * Payment method
         */
        val method: TargetMethod,

        override val aux: Map<String, AuxValue>

) : Parcelable, TransactionPayload, AuxPayload {

    /**
     * Puts the whole gross total into amount with vat 0, so totalAmount returns it unchanged; for
     * example, totalAmount 1210 is stored as amount 1210 and vat 0.
     */
    @Deprecated(
            message = "Please use amount and vat instead. Will be removed in 1.2.0",
            replaceWith = ReplaceWith(
                    "amount + vat"))
    constructor(
            uuid: UUID,

            /**
             * The amount including VAT in lowest subunit of the currency, e.g. cents (€0,01 = 1)
             */
            totalAmount: Long,

            /**
             * ISO 4217 numeric
             */
            currency: String,

            /**
             * Payment method
             */
            method: TargetMethod,

            aux: Map<String, AuxValue>
    ) : this(uuid, totalAmount, 0, currency, method, aux)

    /**
     * Calculates the total amount for this refund.
     */
    @Deprecated(
            message = "Please use amount and vat instead. Will be removed in 1.2.0",
            replaceWith = ReplaceWith(
                    "amount + vat"))
    /**
     * Adds net amount and VAT; for example, amount 1000 and vat 210 give 1210.
     */
    val totalAmount get() = amount.plus(vat)

    // amount and vat are only used when both are set; otherwise the deprecated totalAmount is required
    private constructor(builder: Builder) : this(
            uuid = builder.uuid ?: UUID.randomUUID(),
            amount = if (builder.amount != null && builder.vat != null) builder.amount!!
                    else builder.totalAmount ?: throw IncompleteDataException(),
            vat = if (builder.amount != null && builder.vat != null) builder.vat!!
                    else if (builder.totalAmount != null) 0 else throw IncompleteDataException(),
            currency = builder.currency ?: throw IncompleteDataException(),
            method = builder.method ?: throw IncompleteDataException(),
            aux = builder.aux.toMap()
    )

    override fun describeContents() = 0

    /**
     * The order of writes here must match the order of reads in Creator.createFromParcel, or every
     * later field is read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(uuid)
        parcel.writeLong(amount)
        parcel.writeLong(vat)
        parcel.writeString(currency)
        // Stored as the enum constant's name and read back with valueOf, so renaming a
        // TargetMethod constant makes older parcels fail to read.
        parcel.writeString(method.name)
        // The entry count comes first so the reader knows how many key/value pairs follow.
        parcel.writeInt(aux.size)

        aux.entries.forEach {
            parcel.writeString(it.key)
            parcel.writeParcelable(it.value, flags)
        }
    }

    open class Builder : AuxBuilder {

        var uuid: UUID? = null

        @Deprecated(
                message = "Please use amount and vat instead. Will be removed in 1.2.0",
                replaceWith = ReplaceWith(
                        "amount + vat"))
        var totalAmount: Long? = null

        var amount: Long? = null

        var vat: Long? = null

        var currency: String? = null

        var method: TargetMethod? = null

        /**
         * Keeps insertion order; build() copies it with toMap, so later changes to the builder do
         * not reach a RefundData that was already built.
         */
        override val aux: MutableMap<String, AuxValue> = LinkedHashMap()

        fun uuid(uuid: UUID) = apply { this.uuid = uuid }

        @Deprecated(
                message = "Please use amount and vat instead. Will be removed in 1.2.0",
                replaceWith = ReplaceWith(
                        "amount + vat"))
        fun totalAmount(totalAmount: Long) = apply { this.totalAmount = totalAmount }

        fun amount(amount: Long) = apply { this.amount = amount }

        fun vat(vat: Long) = apply { this.vat = vat }

        fun currency(currency: String) = apply { this.currency = currency }

        fun method(method: TargetMethod) = apply { this.method = method }

        /**
         * Merges into the existing entries without clearing them, so a repeated key takes the
         * later value.
         */
        fun aux(aux: Map<String, AuxValue>) = apply { this.aux.putAll(aux) }

        /**
         * Throws when currency or method is unset, or when neither totalAmount nor both amount and
         * vat are set; for example, amount 1000 with no vat and no totalAmount throws.
         */
        fun build() = RefundData(this)
    }

    class Creator : Parcelable.Creator<RefundData> {

        override fun createFromParcel(parcel: Parcel): RefundData {
            val uuid = parcel.readSerializable() as UUID
            val amount = parcel.readLong()
            val vat = parcel.readLong()
            val currency = parcel.readString()!!
            val method = TargetMethod.valueOf(parcel.readString()!!)
            val size = parcel.readInt()
            val aux = LinkedHashMap<String, AuxValue>(size)

            for (i in 0 until size) {
                // The RefundData class loader is used to load each AuxValue.
                aux[parcel.readString()!!] = parcel.readParcelable<AuxValue>(RefundData::class.java.classLoader)!!
            }

            return RefundData(uuid, amount, vat, currency, method, aux)
        }

        /**
         * Every slot starts as null.
         */
        override fun newArray(size: Int): Array<out RefundData?> = Array(size) { null }

    }

    companion object : JsonablePayloadCompanion<RefundData> {

        /**
         * Android finds this static field by name when it recreates RefundData from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RefundData> = Creator()

        /**
         * Hands parsing to the wrapped JSON library, so the JSON field mapping is decided there.
         */
        @JvmStatic
        override fun fromJson(library: JsonLibraryWrapper, json: String): RefundData =
                library.fromJsonString(json, RefundData::class.java)

    }

}
