package io.renbeza.client.samples

import io.renbeza.client.Client
import io.renbeza.client.Tier

object GetTransactionCallSamples {

    /** Asks for the local transactions of batchNumber and logs them. */
    fun getTransactionsSample(client: Client, batchNumber: String) {
        client.transactionManager.getTransactions(
            batchNumber, Tier.LOCAL, GetTransactionsCallSampleLogger(client.logger, batchNumber, Tier.LOCAL)
        )
    }
}
