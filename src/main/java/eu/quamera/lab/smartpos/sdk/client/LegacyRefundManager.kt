/*
 * Starts the refund activity in the selection app through an explicit intent and turns its
 * activity result back into a RefundResult for the registered callback. Calls must come in order:
 * register, then process, then the host forwards its activity result to handleResult. Because
 * process keeps the request in payload, a missing or failed result can still be reported with the
 * request's uuid and data. Any outcome other than a delivered RefundResult becomes a NO_RESULT
 * result with method CRASH.
 */
package eu.quamera.lab.smartpos.sdk.client

import android.content.Intent
import eu.quamera.lab.smartpos.sdk.RESULT_INCLUDED
import eu.quamera.lab.smartpos.sdk.payload.RefundData
import eu.quamera.lab.smartpos.sdk.payload.RefundResult
import eu.quamera.lab.smartpos.sdk.payload.RefundResultDsl
import eu.quamera.lab.smartpos.sdk.payload.RefundStatus
import eu.quamera.lab.smartpos.sdk.payload.TargetMethod
import eu.quamera.lab.smartpos.sdk.utility.SdkTime

/**
 * Manager that takes care of the flow from a refund call to the refund response being delivered.
 * To initiate the flow a RefundData must be given to the process method.
 */
class LegacyRefundManager internal constructor(override val startFunction: (Intent, Int) -> Unit) : LegacyManager<RefundData, RefundResult> {
    /**
     * Set once per instance; handleResult ignores activity results that carry any other code, and
     * newInstance calls registerKey again for its copy.
     */
    override val requestCode: Int = NetsClient.registerKey()

    private lateinit var callback: (RefundResult) -> Unit
    /**
     * Written by process and read by handleResult for the fallback result; each process call
     * overwrites it, and calling handleResult before any process call fails on the uninitialised
     * property.
     */
    private lateinit var payload: RefundData

    override fun handleResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != this.requestCode)
            return

        // Result code 2 means the selection app delivered a result
        if (resultCode == RESULT_INCLUDED) {
            val extras = data?.extras
            // A null intent, missing extras or an absent parcelable all fall through to the
            // synthetic result built below.
            val result = extras?.getParcelable<RefundResult>("eu.quamera.lab.smartpos.sdk.REFUND_RESULT_EXTRA")
                    ?: RefundResultDsl().apply {
                        uuid = payload.uuid
                        status = RefundStatus.NO_RESULT
                        method = TargetMethod.CRASH
                        epochTimestamp = SdkTime.getNow()
                        aux put "cause" value "no response"
                        this.data = payload
                    }.build()
            callback(result)
        } else
            RefundResultDsl().apply {
                // Reached for any other result code; it builds the same synthetic NO_RESULT result
                // as a delivered but empty response.
                uuid = payload.uuid
                status = RefundStatus.NO_RESULT
                method = TargetMethod.CRASH
                epochTimestamp = SdkTime.getNow()
                aux put "cause" value "no response"
                this.data = payload
            }.build().also(callback)
    }

    /**
     * Either overload replaces any earlier callback; the consumer form is wrapped so that
     * handleResult invokes a single function type.
     */
    override fun register(callback: SmartPosConsumer<RefundResult>): LegacyRefundManager {
        this.callback = { callback.accept(it) }
        return this
    }
    override fun register(callback: (RefundResult) -> Unit): LegacyRefundManager {
        this.callback = callback
        return this
    }

    override fun process(data: RefundData): Boolean {
        if (!::callback.isInitialized)
            throw ManagerNotRegisteredException()
        // Saved before the activity starts so that handleResult can fall back to this request's
        // uuid and data.
        payload = data
        // call Intent to start refund activity with data.
        startFunction(Intent().also {
            it.putExtra("eu.quamera.lab.smartpos.sdk.REFUND_DATA_EXTRA", data)
            it.action = "eu.quamera.lab.smartpos.sdk.REFUND_ACTION"
            it.setPackage("eu.quamera.lab.smartpos.selection")
        }, this.requestCode)

        // Always true; an exception thrown by startFunction propagates instead of producing false.
        return true
    }

    /**
     * Carries over only startFunction, so the copy needs its own register call before process.
     */
    override fun newInstance(): LegacyRefundManager = LegacyRefundManager(startFunction)
}
