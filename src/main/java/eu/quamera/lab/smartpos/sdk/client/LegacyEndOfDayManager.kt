package eu.quamera.lab.smartpos.sdk.client

import android.content.Intent
import android.os.ParcelUuid
import eu.quamera.lab.smartpos.sdk.RESULT_INCLUDED
import eu.quamera.lab.smartpos.sdk.payload.EndOfDayResult
import eu.quamera.lab.smartpos.sdk.payload.EndOfDayResultDsl
import eu.quamera.lab.smartpos.sdk.payload.TargetMethod
import eu.quamera.lab.smartpos.sdk.utility.SdkTime

/**
 * Manager that takes care of the flow from an end of day call to its response being delivered.
 * To initiate the flow a ParcelUuid must be given to the process method.
 */
class LegacyEndOfDayManager internal constructor(override val startFunction: (Intent, Int) -> Unit) : LegacyManager<ParcelUuid, EndOfDayResult> {
    override val requestCode: Int = NetsClient.registerKey()

    private lateinit var callback: (EndOfDayResult) -> Unit
    private lateinit var payload: ParcelUuid

    override fun handleResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != this.requestCode)
            return

        // Result code 2 means the selection app delivered a result; otherwise, or without the
        // extra, the callback gets the request's uuid with cause "no response".
        val result = data?.extras?.takeIf { resultCode == RESULT_INCLUDED }
            ?.getParcelable<EndOfDayResult>("eu.quamera.lab.smartpos.sdk.END_OF_DAY_RESULT")
            ?: EndOfDayResultDsl().apply {
                uuid = payload.uuid
                epochTimestamp = SdkTime.getNow()
                eodAux give TargetMethod.CRASH key "cause" value "no response"
            }.build()
        callback(result)
    }

    override fun register(callback: SmartPosConsumer<EndOfDayResult>): LegacyEndOfDayManager {
        this.callback = { callback.accept(it) }
        return this
    }

    override fun register(callback: (EndOfDayResult) -> Unit): LegacyEndOfDayManager {
        this.callback = callback
        return this
    }

    override fun process(data: ParcelUuid): Boolean {
        if (!::callback.isInitialized)
            throw ManagerNotRegisteredException()
        payload = data
        startFunction(Intent().also {
            it.putExtra("eu.quamera.lab.smartpos.sdk.END_OF_DAY_EXTRA", data)
            it.action = "eu.quamera.lab.smartpos.sdk.END_OF_DAY_ACTION"
            it.setPackage("eu.quamera.lab.smartpos.selection")
        }, this.requestCode)
        return true
    }

    override fun newInstance(): LegacyEndOfDayManager = LegacyEndOfDayManager(startFunction)
}
