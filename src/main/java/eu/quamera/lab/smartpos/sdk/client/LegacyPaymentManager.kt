package eu.quamera.lab.smartpos.sdk.client

import android.content.Intent
import eu.quamera.lab.smartpos.sdk.RESULT_INCLUDED
import eu.quamera.lab.smartpos.sdk.payload.PaymentData
import eu.quamera.lab.smartpos.sdk.payload.PaymentResult
import eu.quamera.lab.smartpos.sdk.payload.PaymentResultDsl
import eu.quamera.lab.smartpos.sdk.payload.PaymentStatus
import eu.quamera.lab.smartpos.sdk.payload.TargetMethod
import eu.quamera.lab.smartpos.sdk.utility.SdkTime

/**
 * Manager that takes care of the flow from a payment call to the payment response being delivered.
 * To initiate the flow a PaymentData must be given to the process method.
 */
class LegacyPaymentManager internal constructor(override val startFunction: (Intent, Int) -> Unit) : LegacyManager<PaymentData, PaymentResult> {
    override val requestCode: Int = NetsClient.registerKey()

    private lateinit var callback: (PaymentResult) -> Unit
    private lateinit var payload: PaymentData

    override fun handleResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != this.requestCode)
            return

        // Result code 2 means the selection app delivered a result; otherwise, or without the
        // extra, the callback gets NO_RESULT with cause "no response".
        val result = data?.extras?.takeIf { resultCode == RESULT_INCLUDED }
            ?.getParcelable<PaymentResult>("eu.quamera.lab.smartpos.sdk.PAYMENT_RESULT_EXTRA")
            ?: PaymentResultDsl().apply {
                uuid = payload.uuid
                status = PaymentStatus.NO_RESULT
                method = TargetMethod.CRASH
                epochTimestamp = SdkTime.getNow()
                aux put "cause" value "no response"
                this.data = payload
            }.build()
        callback(result)
    }

    override fun register(callback: SmartPosConsumer<PaymentResult>): LegacyPaymentManager {
        this.callback = { callback.accept(it) }
        return this
    }

    override fun register(callback: (PaymentResult) -> Unit): LegacyPaymentManager {
        this.callback = callback
        return this
    }

    override fun process(data: PaymentData): Boolean {
        if (!::callback.isInitialized)
            throw ManagerNotRegisteredException()
        payload = data
        startFunction(Intent().also {
            it.putExtra("eu.quamera.lab.smartpos.sdk.PAYMENT_DATA_EXTRA", data)
            it.action = "eu.quamera.lab.smartpos.sdk.PAYMENT_ACTION"
            it.setPackage("eu.quamera.lab.smartpos.selection")
        }, this.requestCode)
        return true
    }

    override fun newInstance(): LegacyPaymentManager = LegacyPaymentManager(startFunction)
}
