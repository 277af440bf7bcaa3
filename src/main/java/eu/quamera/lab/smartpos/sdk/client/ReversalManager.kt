package eu.quamera.lab.smartpos.sdk.client

import android.content.Context
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import eu.quamera.lab.smartpos.sdk.contract.ReversalActivityResultContract
import eu.quamera.lab.smartpos.sdk.payload.ResultPayload
import eu.quamera.lab.smartpos.sdk.payload.ReversalResult
import eu.quamera.lab.smartpos.sdk.utility.Log

/**
 * ReversalManager is handler for processing of input data for Reversal operation.
 *
 * Constructs an Instance of ReversalManager
 * @param resultCaller component that is used to access Activity Result API
 */
class ReversalManager(override val resultCaller: ActivityResultCaller) : ActivityResultManager<ResultPayload, ReversalResult> {

	/**
	 * Assigned only by register. Until then process throws ManagerNotRegisteredException.
	 */
	override lateinit var launcher: ActivityResultLauncher<ResultPayload>

	/**
	 * @suppress
	 */
	override fun newInstance(): ReversalManager = ReversalManager(resultCaller)

	/**
	 * @suppress
	 */
	override fun register(callback: (ReversalResult) -> Unit): ReversalManager = apply {
		Log.d(TAG) { "Registering callback for Reversal operation" }
		// Register before the caller is STARTED, per the Activity Result API. Calling again
		// replaces the launcher.
		launcher = resultCaller.registerForActivityResult(
			ReversalActivityResultContract("eu.quamera.lab.smartpos.selection")
		) {
			callback(it)
		}
	}

	/**
	 * @suppress
	 */
	override fun register(
		registry: ActivityResultRegistry,
		callback: (ReversalResult) -> Unit
	): ReversalManager = apply {
		Log.d(TAG) { "Registering callback for Reversal operation with custom registry" }
		// Results come back through the supplied registry instead of the caller's own.
		launcher = resultCaller.registerForActivityResult(ReversalActivityResultContract("eu.quamera.lab.smartpos.selection"), registry) {
			callback(it)
		}
	}

	/**
	 * Adapts the consumer to the lambda overload so both use one registration path.
	 */
	override fun register(callback: SmartPosConsumer<ReversalResult>): ReversalManager =
		register { callback.accept(it) }

	override fun register(registry: ActivityResultRegistry, callback: SmartPosConsumer<ReversalResult>): ReversalManager =
		register(registry) { callback.accept(it) }

	/**
	 * @suppress
	 * @throws ManagerNotRegisteredException indicates that Manager is not correctly registered before is trying to start process
	 */
	@Throws(ManagerNotRegisteredException::class)
	override fun process(data: ResultPayload): Boolean = if (!::launcher.isInitialized) {
		// A missing register call surfaces here rather than as an uninitialized-property error.
		throw ManagerNotRegisteredException()
	} else {
		// Unlike the payment and refund managers, no copy of the payload is kept. Success always
		// yields true.
		Log.d(TAG) { "Starting Reversal processing" }
		launcher.launch(data)
		true
	}

	/**
	 * Aborts ongoing processing of Reversal operation
	 *
	 * @suppress
	 */
	override fun abort(payload: ResultPayload, context: Context) {
		// Independent of registration, and each call builds its own CancellationClient.
		CancellationClient(context).requestReversalCancellation(payload)
	}

	private companion object {

		const val TAG = "Nets.ReversalManager"
	}
}
