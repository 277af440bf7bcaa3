package eu.quamera.lab.smartpos.sdk.payload

/**
 * Builders for use with `apply { ... }.build()`.
 */
class PaymentDataDsl : PaymentData.Builder()

class PaymentResultDsl : PaymentResult.Builder()

class RefundDataDsl : RefundData.Builder()

class RefundResultDsl : RefundResult.Builder()

class ReversalResultDsl : ReversalResult.Builder()

/**
 * Inside it `eodAux give method key "key" value "text"` adds a string to that method's values.
 */
class EndOfDayResultDsl : EndOfDayResult.Builder() {
    infix fun MutableMap<TargetMethod, MutableMap<String, AuxValue>>.give(method: TargetMethod) =
        getOrPut(method) { mutableMapOf() }

    infix fun MutableMap<String, AuxValue>.key(key: String) = AuxBuilder.AuxEntry(this, key)
}
