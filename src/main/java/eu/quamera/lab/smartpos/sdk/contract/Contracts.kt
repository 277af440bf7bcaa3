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
 * Starts the payment in the app of package [pkg] and reads its answer; the request last sent backs
 * a missing answer.
 */
class PaymentActivityResultContract(private val pkg: String) : ActivityResultContract<PaymentData, PaymentResult>() {
    private var request: PaymentData? = null

    override fun createIntent(context: Context, input: PaymentData): Intent =
        LegacyClient.paymentIntent(input).setPackage(pkg).also { request = input }

    override fun parseResult(resultCode: Int, intent: Intent?): PaymentResult =
        LegacyClient.extractPaymentResult(intent, resultCode, request)
}

class RefundActivityResultContract(private val pkg: String) : ActivityResultContract<RefundData, RefundResult>() {
    private var request: RefundData? = null

    override fun createIntent(context: Context, input: RefundData): Intent =
        LegacyClient.refundIntent(input).setPackage(pkg).also { request = input }

    override fun parseResult(resultCode: Int, intent: Intent?): RefundResult =
        LegacyClient.extractRefundResult(intent, resultCode, request)
}

class ReversalActivityResultContract(private val pkg: String) : ActivityResultContract<ResultPayload, ReversalResult>() {
    private var request: ResultPayload? = null

    override fun createIntent(context: Context, input: ResultPayload): Intent =
        LegacyClient.reversalIntent(input).setPackage(pkg).also { request = input }

    override fun parseResult(resultCode: Int, intent: Intent?): ReversalResult =
        LegacyClient.extractReversalResult(intent, resultCode, request)
}

class EndOfDayActivityResultContract(private val pkg: String) : ActivityResultContract<ParcelUuid, EndOfDayResult>() {
    private var request: ParcelUuid? = null

    override fun createIntent(context: Context, input: ParcelUuid): Intent =
        LegacyClient.eodIntent(input).setPackage(pkg).also { request = input }

    override fun parseResult(resultCode: Int, intent: Intent?): EndOfDayResult =
        LegacyClient.extractEodResult(intent, resultCode, request)
}
