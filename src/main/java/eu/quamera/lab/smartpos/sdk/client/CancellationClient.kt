package eu.quamera.lab.smartpos.sdk.client

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import eu.quamera.lab.smartpos.sdk.CANCELLATION_SERVICE_COMPONENT
import eu.quamera.lab.smartpos.sdk.SELECTION_APP_PACKAGE
import eu.quamera.lab.smartpos.sdk.payload.PaymentData
import eu.quamera.lab.smartpos.sdk.payload.RefundData
import eu.quamera.lab.smartpos.sdk.payload.ResultPayload
import eu.quamera.lab.smartpos.sdk.utility.Log

/**
 * Asks the selection app's cancellation service to cancel a running operation. The payload goes
 * under the same extra as in the operation's request.
 */
class CancellationClient(private val context: Context) {

    fun requestPaymentCancellation(data: PaymentData) =
        request("eu.quamera.lab.smartpos.sdk.PAYMENT_DATA_EXTRA", data)

    fun requestRefundCancellation(data: RefundData) =
        request("eu.quamera.lab.smartpos.sdk.REFUND_DATA_EXTRA", data)

    fun requestReversalCancellation(data: ResultPayload) =
        request("eu.quamera.lab.smartpos.sdk.REVERSAL_EXTRA", data)

    /**
     * False when the service could not be found.
     */
    private fun request(extra: String, payload: Parcelable): Boolean {
        Log.d(TAG) { "Requesting cancellation ($extra)" }
        return context.startService(Intent().apply {
            component = ComponentName(SELECTION_APP_PACKAGE, SELECTION_APP_PACKAGE + CANCELLATION_SERVICE_COMPONENT)
            putExtra(extra, payload)
        }) != null
    }

    private companion object {
        const val TAG = "Nets.CancellationClient"
    }
}
