/*
 * Starts an end-of-day operation through the AndroidX Activity Result API and passes the resulting
 * EndOfDayResult to a callback. One register overload must run first to build the launcher from
 * resultCaller, optionally with a custom registry. The consumer overloads forward to the lambda
 * overloads. process then records the ParcelUuid and launches with it.
 */
package eu.quamera.lab.smartpos.sdk.client

import android.content.Context
import android.os.ParcelUuid
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import eu.quamera.lab.smartpos.sdk.contract.EndOfDayActivityResultContract
import eu.quamera.lab.smartpos.sdk.payload.EndOfDayResult
import eu.quamera.lab.smartpos.sdk.utility.Log

class EndOfDayManager(override val resultCaller: ActivityResultCaller): ActivityResultManager<ParcelUuid, EndOfDayResult>{

    private companion object {
        @Deprecated("")
        const val TAG = "Nets.EndOfDayManager"
    }

    override lateinit var launcher: ActivityResultLauncher<ParcelUuid>

    /**
     * Holds the last ParcelUuid given to process. It is null until process succeeds, and only this
     * class can set it.
     */
    var uuid: ParcelUuid? = null
        private set

    override fun register(callback: SmartPosConsumer<EndOfDayResult>): EndOfDayManager{
        return register(callback::accept)
    }

    override fun register(callback: (EndOfDayResult) -> Unit): EndOfDayManager {
        Log.d(TAG) { "Registering callback for End Of Day operation" }
        // Each register call replaces any launcher created earlier.
        launcher = resultCaller.registerForActivityResult(EndOfDayActivityResultContract("eu.quamera.lab.smartpos.selection")) { result ->
            callback(result)
        }
        return this
    }

    override fun register(registry: ActivityResultRegistry, callback: (EndOfDayResult) -> Unit): EndOfDayManager {
        Log.d(TAG) { "Registering callback for End of Day operation with custom registry" }
        launcher = resultCaller.registerForActivityResult(EndOfDayActivityResultContract("eu.quamera.lab.smartpos.selection"), registry) { result ->
            callback(result)
        }
        return this
    }

    override fun register(registry: ActivityResultRegistry, callback: SmartPosConsumer<EndOfDayResult>): EndOfDayManager {
        return register(registry, callback::accept)
    }

    @Throws(ManagerNotRegisteredException::class)
    override fun process(data: ParcelUuid): Boolean {
        // Without a prior register call the lateinit launcher is unset, so this throws
        // ManagerNotRegisteredException instead of UninitializedPropertyAccessException.
        if (!::launcher.isInitialized) {
            throw ManagerNotRegisteredException()
        }
        uuid = data
        Log.d(TAG) { "Starting End Of Day processing" }
        launcher.launch(data)
        return true
    }

    /**
     * Nothing is cancelled, and both arguments are ignored.
     */
    override fun abort(payload: ParcelUuid, context: Context) {
        Log.w(TAG) { "End of day reconciliation doesn't support cancellation" }
    }

    /**
     * Returns a new, unregistered manager on the same resultCaller, so register must be called on
     * it before process.
     */
    override fun newInstance(): EndOfDayManager {
        return EndOfDayManager(resultCaller)
    }

}
