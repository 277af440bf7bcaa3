/*
 * Launches the reversal activity in the selection app with the given ResultPayload and maps the
 * returned activity result to a ReversalResult for the registered callback. Callers register a
 * callback, call process, and then pass the host's activity result into handleResult. The stored
 * payload lets handleResult report a MISSING result that still carries the original uuid and data
 * when nothing usable comes back.
 */
package eu.quamera.lab.smartpos.sdk.client

import android.content.Intent
import eu.quamera.lab.smartpos.sdk.RESULT_INCLUDED
import eu.quamera.lab.smartpos.sdk.payload.ResultPayload
import eu.quamera.lab.smartpos.sdk.payload.ReversalResult
import eu.quamera.lab.smartpos.sdk.payload.ReversalResultDsl
import eu.quamera.lab.smartpos.sdk.payload.ReversalStatus
import eu.quamera.lab.smartpos.sdk.utility.SdkTime

/**
 * Reversal Call Helper. This class invokes the Reversal Activity through an intent and interprets the results.
 * It has a similar setup as Refund Manager
 *
 */
class LegacyReversalManager internal constructor(override val startFunction: (Intent, Int) -> Unit) : LegacyManager<ResultPayload, ReversalResult> {
    /**
     * handleResult matches incoming activity results against this code and returns early on a
     * mismatch.
     */
    override val requestCode: Int = NetsClient.registerKey()

    private lateinit var callback: (ReversalResult) -> Unit
    /**
     * Replaced on every process call; handleResult reads it for fallback results and fails if
     * process never ran.
     */
    private lateinit var payload: ResultPayload

    override fun handleResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != this.requestCode)
            return

        // Result code 2 means the selection app delivered a result
        if (resultCode == RESULT_INCLUDED) {
            val extras = data?.extras
            // If the intent, its extras or the parcelable is absent, a MISSING result is
            // synthesised; unlike the refund flow, no method is set.
            val result = extras?.getParcelable<ReversalResult>("eu.quamera.lab.smartpos.sdk.REVERSAL_RESULT")
                    ?: ReversalResultDsl().apply {
                        uuid = payload.uuid
                        status = ReversalStatus.MISSING
                        epochTimestamp = SdkTime.getNow()
                        aux put "cause" value "no response"
                        this.data = payload
                    }.build()
            callback(result)
        } else
            ReversalResultDsl().apply {
                // Any result code other than RESULT_INCLUDED yields the same MISSING result built
                // from the stored payload.
                uuid = payload.uuid
                status = ReversalStatus.MISSING
                epochTimestamp = SdkTime.getNow()
                aux put "cause" value "no response"
                this.data = payload
            }.build().also(callback)
    }

    /**
     * Registering again replaces the previous callback; the consumer is adapted to the lambda form
     * that handleResult calls.
     */
    override fun register(callback: SmartPosConsumer<ReversalResult>): LegacyReversalManager {
        this.callback = { callback.accept(it) }
        return this
    }
    override fun register(callback: (ReversalResult) -> Unit): LegacyReversalManager {
        this.callback = callback
        return this
    }

    override fun process(data: ResultPayload): Boolean {
        // Throws when nothing is registered, so a result can never arrive without a callback to
        // receive it.
        if (!::callback.isInitialized)
            throw ManagerNotRegisteredException()
        payload = data
        // call Intent to start reversal activity with data.
        startFunction(Intent().also {
            it.putExtra("eu.quamera.lab.smartpos.sdk.REVERSAL_EXTRA", data)
            it.action = "eu.quamera.lab.smartpos.sdk.REVERSAL_ACTION"
            it.setPackage("eu.quamera.lab.smartpos.selection")
        }, this.requestCode)

        // Always true once the intent has been handed to startFunction.
        return true
    }

    /**
     * Shares startFunction but starts unregistered and without a stored payload.
     */
    override fun newInstance(): LegacyReversalManager = LegacyReversalManager(startFunction)
}
