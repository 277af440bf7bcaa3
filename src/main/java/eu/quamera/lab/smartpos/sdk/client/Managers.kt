package eu.quamera.lab.smartpos.sdk.client

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry

/**
 * Receives a manager's result; for callers that do not use Kotlin lambdas.
 */
fun interface SmartPosConsumer<T> {
    fun accept(value: T)
}

/**
 * Starts an intent for a result, e.g. `activity::startActivityForResult`.
 */
fun interface StartFunctionWrapper {
    fun start(intent: Intent, requestCode: Int)
}

/**
 * Sends a request of type [I] to the selection app and hands its answer [O] to the registered
 * callback.
 */
interface Manager<I, O> {
    fun register(callback: SmartPosConsumer<O>): Manager<I, O>

    fun register(callback: (O) -> Unit): Manager<I, O>

    /**
     * Starts the operation; throws [ManagerNotRegisteredException] before any register call.
     */
    @Throws(ManagerNotRegisteredException::class)
    fun process(data: I): Boolean

    /**
     * A manager of the same kind, not registered.
     */
    fun newInstance(): Manager<I, O>
}

/**
 * A manager working through the AndroidX Activity Result API.
 */
interface ActivityResultManager<I, O> : Manager<I, O> {
    val resultCaller: ActivityResultCaller
    var launcher: ActivityResultLauncher<I>

    fun register(registry: ActivityResultRegistry, callback: (O) -> Unit): ActivityResultManager<I, O>

    fun register(registry: ActivityResultRegistry, callback: SmartPosConsumer<O>): ActivityResultManager<I, O>

    /**
     * Asks the selection app to cancel the running operation for [payload].
     */
    fun abort(payload: I, context: Context)
}

/**
 * A manager that starts the selection app through a start function and is handed the activity
 * result by the caller's onActivityResult.
 */
interface LegacyManager<I, O> : Manager<I, O> {
    val startFunction: (Intent, Int) -> Unit
    val requestCode: Int

    fun handleResult(requestCode: Int, resultCode: Int, data: Intent?)
}
