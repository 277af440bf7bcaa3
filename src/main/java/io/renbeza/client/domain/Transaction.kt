package io.renbeza.client.domain

enum class TransactionStates { PENDING, COMPLETED, DECLINED, CANCELLED }

enum class TransactionTypes { PURCHASE, REFUND, REVERSAL }

/** A card transaction; requestId is the id of the POS request that made it. */
data class Transaction(
    val requestId: String?,
    val auditNumber: Int,
    val type: TransactionTypes,
    val state: TransactionStates,
    val amount: Amount,
    val aid: Aid
)
