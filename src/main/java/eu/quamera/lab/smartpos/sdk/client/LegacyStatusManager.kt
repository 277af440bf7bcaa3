/*
 * Requests a transaction status by starting the status activity in the selection app and delivers
 * the returned TransactionPayload to the registered callback. After register and process, the host
 * must route its activity result into handleResult. No request is stored, so every failure path
 * reports TransactionPayload.NoPayload rather than echoing the request back.
 */
package eu.quamera.lab.smartpos.sdk.client

import android.content.Intent
import eu.quamera.lab.smartpos.sdk.RESULT_INCLUDED
import eu.quamera.lab.smartpos.sdk.payload.TransactionPayload
import eu.quamera.lab.smartpos.sdk.payload.TransactionStatusRequest

/**
 * Status Manager class that starts the status activity and delivers its result.
 */
@Deprecated("StatusManager has been replaced with an implementation based on bound services, removing the need for a legacy version. Please only continue to use this if you know your customers won't be upgraded to Selection App version 1.1.0", ReplaceWith("StatusManager"))
class LegacyStatusManager internal constructor(override val startFunction: (Intent, Int) -> Unit) : LegacyManager<TransactionStatusRequest, TransactionPayload> {
    /**
     * Only results whose request code equals this value are handled.
     */
    override val requestCode: Int = NetsClient.registerKey()
    /**
     * Must be set through a register overload before process, which throws otherwise.
     */
    private lateinit var callback: (TransactionPayload) -> Unit

    override fun handleResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != this.requestCode)
            return

        // Result code 2 means the selection app delivered a result
        if (resultCode == RESULT_INCLUDED) {
            val extras = data?.extras
            // A missing intent, extras or parcelable falls back to NoPayload, and so does any
            // result code other than RESULT_INCLUDED in the else branch.
            val payload = extras?.getParcelable<TransactionPayload>("eu.quamera.lab.smartpos.sdk.TRANSACTION_STATUS_RESULT") ?: TransactionPayload.NoPayload()
            callback(payload)
        } else
            callback(TransactionPayload.NoPayload())
    }

    override fun register(callback: SmartPosConsumer<TransactionPayload>): LegacyStatusManager {
        this.callback = { callback.accept(it) }
        return this
    }
    override fun register(callback: (TransactionPayload) -> Unit): LegacyStatusManager {
        this.callback = callback
        return this
    }

    /**
     * Needs no stored request, because fallbacks here never refer to the status request.
     */
    override fun process(data: TransactionStatusRequest): Boolean {
        if (!::callback.isInitialized)
            throw ManagerNotRegisteredException()
        startFunction(Intent().also {
            it.putExtra("eu.quamera.lab.smartpos.sdk.TRANSACTION_STATUS_EXTRA", data)
            it.action = "eu.quamera.lab.smartpos.sdk.TRANSACTION_STATUS_ACTION"
            it.setPackage("eu.quamera.lab.smartpos.selection")
        }, requestCode)
        // Always true; failures from startFunction propagate as exceptions.
        return true
    }

    /**
     * The copy gets a new request code from registerKey and must be registered again.
     */
    override fun newInstance(): LegacyStatusManager = LegacyStatusManager(startFunction)
}
