/*
 * Wraps LegacyClient's request-intent builders and result readers as Activity Result contracts for
 * four operations. createIntent stores the input it sends, and parseResult hands that stored input
 * to the reader so it can build a result when the answer is missing.
 */
package eu.quamera.lab.smartpos.sdk.contract

import android.content.Context
import android.content.Intent
import android.os.ParcelUuid
import androidx.activity.result.contract.ActivityResultContract
import eu.quamera.lab.smartpos.sdk.client.LegacyClient
import eu.quamera.lab.smartpos.sdk.payload.EndOfDayResult
import eu.quamera.lab.smartpos.sdk.payload.PaymentData
import eu.quamera.lab.smartpos.sdk.payload.PaymentResult
import eu.quamera.lab.smartpos.sdk.payload.RefundData
import eu.quamera.lab.smartpos.sdk.payload.RefundResult
import eu.quamera.lab.smartpos.sdk.payload.ResultPayload
import eu.quamera.lab.smartpos.sdk.payload.ReversalResult

/**
 * Starts a request in the app of package [pkg] through [intentOf] and reads its answer with
 * [resultOf]; the request last sent backs a missing answer.
 */
abstract class LegacyActivityResultContract<I : Any, O>(
    private val pkg: String,
    private val intentOf: (I) -> Intent,
    private val resultOf: (Intent?, Int, I?) -> O
) : ActivityResultContract<I, O>() {
    /**
     * Only the last input is kept, so two launches before an answer leave parseResult with the
     * second request.
     */
    private var request: I? = null

    /**
     * setPackage limits the intent to the given app; the input is recorded only after the intent
     * is built.
     */
    override fun createIntent(context: Context, input: I): Intent =
        intentOf(input).setPackage(pkg).also { request = input }

    override fun parseResult(resultCode: Int, intent: Intent?): O = resultOf(intent, resultCode, request)
}

/**
 * Each subclass only binds the matching LegacyClient intent builder and result reader.
 */
class PaymentActivityResultContract(pkg: String) : LegacyActivityResultContract<PaymentData, PaymentResult>(
    pkg, LegacyClient::paymentIntent, LegacyClient::extractPaymentResult)

class RefundActivityResultContract(pkg: String) : LegacyActivityResultContract<RefundData, RefundResult>(
    pkg, LegacyClient::refundIntent, LegacyClient::extractRefundResult)

class ReversalActivityResultContract(pkg: String) : LegacyActivityResultContract<ResultPayload, ReversalResult>(
    pkg, LegacyClient::reversalIntent, LegacyClient::extractReversalResult)

class EndOfDayActivityResultContract(pkg: String) : LegacyActivityResultContract<ParcelUuid, EndOfDayResult>(
    pkg, LegacyClient::eodIntent, LegacyClient::extractEodResult)
