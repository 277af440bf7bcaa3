package io.renbeza.client.domain

import io.renbeza.client.Output

import java.util.Currency

/** A card scheme's name. */
typealias Scheme = String

/** A batch type's name. */
typealias BatchType = String

/** A card application: its AID, name and scheme. */
interface Aid {
    val aid: String
    val name: String
    val scheme: String
}

interface Acquirer {
    val id: String
    val name: String
}

/** True for a name that is missing, blank or "N/A". */
fun notAvailable(name: String?): Boolean = name.isNullOrBlank() || name == "N/A"

interface LoyaltyId {
    val id: String
    val scheme: Scheme
    val partialPan: String
    val aid: Aid?
}

interface Batch : Output, Comparable<Batch> {
    val batchNumber: String
    val batchType: BatchType
    /** When the batch was opened, in ms since the epoch. */
    val date: Long
    val currency: Currency
}

interface Store : Output, Comparable<Store> {
    val id: Long
    val acquirerStoreId: Any?
    val name: String
    val address: String
    val zip: String
    val city: String
    val country: Country
    val phone: String
    val businessRegistrationNumber: String
}
