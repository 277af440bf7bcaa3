package io.renbeza.client.transaction

import io.renbeza.client.Action
import io.renbeza.client.Tier
import io.renbeza.client.domain.Batch
import io.renbeza.client.domain.Transaction

/** Asks for the transactions of a batch, newest first, in chunks; origin null means any. */
interface GetTransactions : Action<List<Transaction>> {
    val batchNumber: String
    val origin: Tier? get() = null
}

/** Asks for the app's batches. */
interface GetBatches : Action<List<Batch>>

/** A payment through the app. */
interface PaymentTransaction : Action<Transaction>
