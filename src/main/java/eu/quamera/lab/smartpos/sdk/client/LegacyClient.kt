package eu.quamera.lab.smartpos.sdk.client

import android.content.Intent
import android.os.ParcelUuid
import eu.quamera.lab.smartpos.sdk.RESULT_INCLUDED
import eu.quamera.lab.smartpos.sdk.payload.EndOfDayResult
import eu.quamera.lab.smartpos.sdk.payload.EndOfDayResultDsl
import eu.quamera.lab.smartpos.sdk.payload.PaymentData
import eu.quamera.lab.smartpos.sdk.payload.PaymentDataDsl
import eu.quamera.lab.smartpos.sdk.payload.PaymentResult
import eu.quamera.lab.smartpos.sdk.payload.PaymentResultDsl
import eu.quamera.lab.smartpos.sdk.payload.PaymentStatus
import eu.quamera.lab.smartpos.sdk.payload.RefundData
import eu.quamera.lab.smartpos.sdk.payload.RefundDataDsl
import eu.quamera.lab.smartpos.sdk.payload.RefundResult
import eu.quamera.lab.smartpos.sdk.payload.RefundResultDsl
import eu.quamera.lab.smartpos.sdk.payload.RefundStatus
import eu.quamera.lab.smartpos.sdk.payload.ResultPayload
import eu.quamera.lab.smartpos.sdk.payload.ReversalResult
import eu.quamera.lab.smartpos.sdk.payload.ReversalResultDsl
import eu.quamera.lab.smartpos.sdk.payload.ReversalStatus
import eu.quamera.lab.smartpos.sdk.payload.TargetMethod
import eu.quamera.lab.smartpos.sdk.payload.TransactionPayload
import eu.quamera.lab.smartpos.sdk.payload.TransactionStatusRequest
import eu.quamera.lab.smartpos.sdk.utility.Log
import eu.quamera.lab.smartpos.sdk.utility.SdkTime
import java.util.UUID

/**
 * Legacy client-side API
 *
 * Provides the tools necessary to create the payloads and the intents to start the different operations, and then
 * read the result data back out again.
 *
 * It's important to know that the uuid that is attached to payload also will be attached to the result.
 */
object LegacyClient {

    /** Simple tag used to mark logging done from this class */
    private const val TAG = "Nets.LegacyClient"

    /** Simple message to use if there was no response */
    private const val NO_RESPONSE = "no response"

    /**
     * Create a payment intent for a particular payment request
     *
     * The request will be parsed and transformed into an intent capable of initiating the appropriate transaction.
     * The payment itself is created using [eu.quamera.lab.smartpos.sdk.payload.PaymentDataDsl].
     *
     * @param paymentData the payment request specifics
     * @return an intent capable of starting the transaction of the same name in the Smart Select App
     */
    @JvmStatic
    fun paymentIntent(paymentData: PaymentData): Intent {
        return Intent().apply {
            Log.d(TAG) { "Creating Payment intent with Legacy Client" }
            // The extra key and action below must match what the selection app reads; changing
            // either string breaks the hand-over.
            putExtra("eu.quamera.lab.smartpos.sdk.PAYMENT_DATA_EXTRA", paymentData)
            action = "eu.quamera.lab.smartpos.sdk.PAYMENT_ACTION"
            // Setting the package limits resolution to that one app, so no other app that declares
            // the same action can receive the payment data.
            `package` = "eu.quamera.lab.smartpos.selection"
        }
    }

    /**
     * Create a refund intent for a particular refund request
     *
     * The request will be parsed and transformed into an intent capable of initiating the appropriate transaction.
     * The refund itself is created using [eu.quamera.lab.smartpos.sdk.payload.RefundDataDsl].
     *
     * @param refundData the refund request specifics
     * @return an intent capable of starting the transaction of the same name in the Smart Select App
     */
    @JvmStatic
    fun refundIntent(refundData: RefundData): Intent {
        return Intent().apply {
            Log.d(TAG) { "Creating Refund intent with Legacy Client" }
            putExtra("eu.quamera.lab.smartpos.sdk.REFUND_DATA_EXTRA", refundData)
            action = "eu.quamera.lab.smartpos.sdk.REFUND_ACTION"
            `package` = "eu.quamera.lab.smartpos.selection"
        }
    }

    /**
     * Create a reversal intent for a particular reversal request
     *
     * The request will be parsed and transformed into an intent capable of initiating the appropriate transaction.
     * The reversal itself could be any subclass implementation of the [ResultPayload] class.
     *
     * @param resultPayload the reversal request specifics
     * @return an intent capable of starting the transaction of the same name in the Smart Select App
     */
    @JvmStatic
    fun reversalIntent(resultPayload: ResultPayload): Intent {
        return Intent().apply {
            Log.d(TAG) { "Creating Reversal intent with Legacy Client" }
            // Any result payload can be sent for reversal; its uuid ties the reversal to the
            // transaction being reversed.
            putExtra("eu.quamera.lab.smartpos.sdk.REVERSAL_EXTRA", resultPayload)
            action = "eu.quamera.lab.smartpos.sdk.REVERSAL_ACTION"
            `package` = "eu.quamera.lab.smartpos.selection"
        }
    }

    /** Create an intent appropriate for querying for a transaction status */
    @Suppress("MaxLineLength")
    @Deprecated(
        message = "Transaction Querying has been moved to a service based approach, and this app-switch based version will be removed in version 1.2.0",
        replaceWith = ReplaceWith("StatusManager")
    )
    @JvmStatic
    fun statusIntent(request: TransactionStatusRequest): Intent {
        return Intent().apply {
            Log.d(TAG) { "Creating Status intent with Legacy Client" }
            putExtra("eu.quamera.lab.smartpos.sdk.TRANSACTION_STATUS_EXTRA", request)
            action = "eu.quamera.lab.smartpos.sdk.TRANSACTION_STATUS_ACTION"
            `package` = "eu.quamera.lab.smartpos.selection"
        }
    }

    /**
     * Create an end of day intent for a particular end of day request
     *
     * The request will be parsed and transformed into an intent capable of initiating the appropriate transaction.
     * The EoD operation itself simply uses a UUID as payload.
     *
     * @param uuid identifier used to correlate the request with its result
     * @return an intent capable of starting the transaction of the same name in the Smart Select App
     */
    @JvmStatic
    fun eodIntent(uuid: ParcelUuid): Intent {
        return Intent().apply {
            Log.d(TAG) { "Creating End Of Day intent with Legacy Client" }
            // The ParcelUuid is the whole payload; pass the same one to extractEodResult so a
            // backup result keeps it.
            putExtra("eu.quamera.lab.smartpos.sdk.END_OF_DAY_EXTRA", uuid)
            action = "eu.quamera.lab.smartpos.sdk.END_OF_DAY_ACTION"
            `package` = "eu.quamera.lab.smartpos.selection"
        }
    }

    /**
     * Extract the Payment Result from a result intent
     *
     * Creates an actual result object out of the result in such a way that it can be interrogated in detail afterward.
     * The result itself is contained inside the [Intent]'s [android.os.Bundle], while both the [Intent] and the
     * result code can be captured directly from the activity that started the related intent.
     * If no result could be retrieved, then an original payload can be presented on which a fake result will present
     * a [no response][NO_RESPONSE] response, with the [PaymentStatus.NO_RESULT] code.
     *
     * @param intent the result intent captured from the activity that had a payment started
     * @param resultCode the status code of the intent capture
     * @param originalPayload an optional payload to create a backup result from
     * @return a payment result
     */
    @Suppress("kotlin:S3776") // Complexity is a bit too high, but works fine currently
    @JvmStatic
    fun extractPaymentResult(
        intent: Intent?,
        resultCode: Int,
        originalPayload: PaymentData? = null
    ): PaymentResult {
        // Null when the intent, its extras or this key is missing; the key must match the one the
        // selection app writes its result under.
        val payloadIntent = intent
            ?.extras
            ?.getParcelable<PaymentResult>("eu.quamera.lab.smartpos.sdk.PAYMENT_RESULT_EXTRA")

        // Only result code 2 lets the parcelled result through; any other code drops it, even when
        // the extra is present, so a result sent with another code is handled as "no result".
        var payload = when (resultCode) {
            RESULT_INCLUDED -> payloadIntent

            else -> null
        }

        // This backup runs first so that, when the caller still has the request, the result keeps
        // the request's uuid and can be matched to it.
        if (payload == null) {
            if (originalPayload != null) {
                Log.w(TAG) { "No Payment result found, creating backup one using original with ID ${originalPayload.uuid}" }
                payload = PaymentResultDsl().apply {
                    uuid = originalPayload.uuid
                    status = PaymentStatus.NO_RESULT
                    method = TargetMethod.CRASH
                    epochTimestamp = SdkTime.getNow()
                    aux put "cause" value NO_RESPONSE
                    data = originalPayload
                }.build()
            }
        }

        // Reached only when neither a returned result nor an original request exists; the result
        // then correlates with no request at all.
        if (payload == null) {
            // One random uuid is reused for the result and its nested data so both report the same
            // identifier.
            val uuid = UUID.randomUUID()

            Log.w(TAG) { "No Payment result found, creating backup one from scratch" }
            payload = PaymentResultDsl().apply {
                this.uuid = uuid
                status = PaymentStatus.NO_RESULT
                method = TargetMethod.CRASH
                epochTimestamp = SdkTime.getNow()
                aux put "cause" value NO_RESPONSE
                // Placeholder request with amount 0, vat 0 and currency "N/A", since a result
                // always carries data and nothing real is known.
                data = PaymentDataDsl().apply {
                    this.uuid = uuid
                    amount = 0
                    vat = 0
                    currency = "N/A"
                }.build()
            }.build()
        }

        // Never null: either the returned result or one of the two backups with status NO_RESULT.
        return payload
    } // End of extractPaymentResult()

    /**
     * Extract the Refund Result from a result intent
     *
     * Creates an actual result object out of the result in such a way that it can be interrogated in detail afterward.
     * The result itself is contained inside the [Intent]'s [android.os.Bundle], while both the [Intent] and the
     * result code can be captured directly from the activity that started the related intent.
     * If no result could be retrieved, then an original payload can be presented on which a fake result will present
     * a [no response][NO_RESPONSE] response, with the [RefundStatus.NO_RESULT] code.
     *
     * @param intent the result intent captured from the activity that had a refund started
     * @param resultCode the status code of the intent capture
     * @param originalPayload an optional payload to create a backup result from
     * @return a refund result
     */
    @Suppress("kotlin:S3776") // Complexity is a bit too high, but works fine currently
    @JvmStatic
    fun extractRefundResult(
        intent: Intent?,
        resultCode: Int,
        originalPayload: RefundData? = null
    ): RefundResult {
        val payloadIntent = intent
            ?.extras
            ?.getParcelable<RefundResult>("eu.quamera.lab.smartpos.sdk.REFUND_RESULT_EXTRA")

        // Same rule as for payments: only result code 2 accepts the returned refund result.
        var payload = when (resultCode) {
            RESULT_INCLUDED -> payloadIntent

            else -> null
        }

        if (payload == null) {
            // Keeps the refund request's uuid so the caller can still correlate the missing
            // result.
            if (originalPayload != null) {
                Log.w(TAG) { "No Refund result found, creating backup one using original with ID ${originalPayload.uuid}" }
                payload = RefundResultDsl().apply {
                    uuid = originalPayload.uuid
                    status = RefundStatus.NO_RESULT
                    method = TargetMethod.CRASH
                    epochTimestamp = SdkTime.getNow()
                    aux put "cause" value NO_RESPONSE
                    data = originalPayload
                }.build()
            }
        }

        // Last resort when nothing was returned and no request was passed in.
        if (payload == null) {
            val uuid = UUID.randomUUID()

            Log.w(TAG) { "No Refund result found, creating backup one from scratch" }
            payload = RefundResultDsl().apply {
                this.uuid = uuid
                status = RefundStatus.NO_RESULT
                method = TargetMethod.CRASH
                epochTimestamp = SdkTime.getNow()
                aux put "cause" value NO_RESPONSE
                // Unlike the payment placeholder, the refund data itself also carries method
                // CRASH.
                data = RefundDataDsl().apply {
                    this.uuid = uuid
                    amount = 0
                    vat = 0
                    currency = "N/A"
                    method = TargetMethod.CRASH
                }.build()
            }.build()
        }

        return payload
    }

    /**
     * Extract the Reversal Result from a result intent
     *
     * Creates an actual result object out of the result in such a way that it can be interrogated in detail afterward.
     * The result itself is contained inside the [Intent]'s [android.os.Bundle], while both the [Intent] and the
     * result code can be captured directly from the activity that started the related intent.
     * If no result could be retrieved, then an original payload can be presented on which a fake result will present
     * a [no response][NO_RESPONSE] response, with the [ReversalStatus.MISSING] code.
     *
     * @param intent the result intent captured from the activity that had a reversal started
     * @param resultCode the status code of the intent capture
     * @param originalPayload an optional payload to create a backup result from
     * @return a reversal result
     */
    @Suppress("kotlin:S3776") // Complexity is a bit too high, but works fine currently
    @JvmStatic
    fun extractReversalResult(
        intent: Intent?,
        resultCode: Int,
        originalPayload: ResultPayload? = null
    ): ReversalResult {
        // This key has no "_EXTRA" suffix, unlike the payment and refund keys; it must match the
        // name the result is written under.
        val payloadIntent = intent
            ?.extras
            ?.getParcelable<ReversalResult>("eu.quamera.lab.smartpos.sdk.REVERSAL_RESULT")

        // Only result code 2 accepts the returned reversal result.
        var payload = when (resultCode) {
            RESULT_INCLUDED -> payloadIntent

            else -> null
        }

        // The reversal backup uses status MISSING and sets no method; the original payload becomes
        // its data.
        if (payload == null) {
            if (originalPayload != null) {
                Log.w(TAG) { "No Reversal result found, creating backup one using original with ID ${originalPayload.uuid}" }
                payload = ReversalResultDsl().apply {
                    uuid = originalPayload.uuid
                    status = ReversalStatus.MISSING
                    epochTimestamp = SdkTime.getNow()
                    aux put "cause" value NO_RESPONSE
                    data = originalPayload
                }.build()
            }
        }

        if (payload == null) {
            val uuid = UUID.randomUUID()

            Log.w(TAG) { "No Reversal result found, creating backup one from scratch" }
            // Built from scratch, the placeholder nests three levels (reversal, payment result,
            // payment data), all sharing one random uuid.
            payload = ReversalResultDsl().apply {
                this.uuid = uuid
                status = ReversalStatus.MISSING
                epochTimestamp = SdkTime.getNow()
                aux put "cause" value NO_RESPONSE
                // A payment result stands in for the reversed transaction, because reversal data
                // is a result payload rather than a request.
                data = PaymentResultDsl().apply {
                    this.uuid = uuid
                    status = PaymentStatus.NO_RESULT
                    method = TargetMethod.CRASH
                    epochTimestamp = SdkTime.getNow()
                    data = PaymentDataDsl().apply {
                        this.uuid = uuid
                        amount = 0
                        vat = 0
                        currency = "N/A"
                    }.build()
                }.build()
            }.build()
        }

        return payload
    } // End of extractReversalResult()

    /** Extract the (withheld) Transaction Status result from a result intent */
    @Suppress("MaxLineLength")
    @Deprecated(
        message = "Transaction Querying has been moved to a service based approach, and this app-switch based version will be removed in version 1.2.0",
        replaceWith = ReplaceWith("StatusManager")
    )
    @JvmStatic
    fun extractStatusResult(
        intent: Intent?,
        resultCode: Int
    ): TransactionPayload {
        val payloadIntent = intent
            ?.extras
            ?.getParcelable<TransactionPayload?>("eu.quamera.lab.smartpos.sdk.TRANSACTION_STATUS_RESULT")

        // Only result code 2 accepts the returned status payload.
        val payload = when (resultCode) {
            RESULT_INCLUDED -> payloadIntent
            else -> null
        }

        // Returns an empty NoPayload instead of null, so callers always get a value.
        return payload ?: TransactionPayload.NoPayload()
    }

    /**
     * Extract the End Of Day Result from a result intent
     *
     * Creates an actual result object out of the result in such a way that it can be interrogated in detail afterward.
     * The result itself is contained inside the [Intent]'s [android.os.Bundle], while both the [Intent] and the
     * result code can be captured directly from the activity that started the related intent.
     * If no result could be retrieved, then an original payload can be presented on which a fake result will present
     * a [no response][NO_RESPONSE] response.
     *
     * @param intent the result intent captured from the activity that had a EoD started
     * @param resultCode the status code of the intent capture
     * @param originalPayload an optional payload to create a backup result from
     * @return a end of day result
     */
    @Suppress("kotlin:S3776") // Complexity is a bit too high, but works fine currently
    @JvmStatic
    fun extractEodResult(
        intent: Intent?,
        resultCode: Int,
        originalPayload: ParcelUuid? = null
    ): EndOfDayResult {
        // The key has no "_EXTRA" suffix and must match the name the end of day result is written
        // under.
        val payloadIntent = intent
            ?.extras
            ?.getParcelable<EndOfDayResult>("eu.quamera.lab.smartpos.sdk.END_OF_DAY_RESULT")

        // Only result code 2 accepts the returned end of day result.
        var payload = when (resultCode) {
            RESULT_INCLUDED -> payloadIntent

            else -> null
        }

        if (payload == null) {
            if (originalPayload != null) {
                Log.w(TAG) {
                    "No End Of Day result found, creating backup one using original with ID ${originalPayload.uuid}"
                }
                // End of day has no request data beyond the uuid, so the backup holds only the
                // uuid, a timestamp and the cause.
                payload = EndOfDayResultDsl().apply {
                    uuid = originalPayload.uuid
                    epochTimestamp = SdkTime.getNow()
                    // The no-response cause is filed under CRASH, since this result type has no
                    // status or method field to mark the failure.
                    eodAux give TargetMethod.CRASH key "cause" value NO_RESPONSE
                }.build()
            }
        }

        // Without a uuid from the caller a fresh random one is used, which matches no end of day
        // request.
        if (payload == null) {
            val uuid = UUID.randomUUID()

            Log.w(TAG) { "No End Of Day result found, creating backup one from scratch" }
            payload = EndOfDayResultDsl().apply {
                this.uuid = uuid
                epochTimestamp = SdkTime.getNow()
                eodAux give TargetMethod.CRASH key "cause" value NO_RESPONSE
            }.build()
        }

        // Never null: either the returned result or a backup carrying the no-response cause.
        return payload
    }
} // End of LegacyClient (object)
