package eu.quamera.lab.smartpos.sdk.client

import android.content.Context
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import eu.quamera.lab.smartpos.sdk.contract.RefundActivityResultContract
import eu.quamera.lab.smartpos.sdk.payload.RefundData
import eu.quamera.lab.smartpos.sdk.payload.RefundResult
import eu.quamera.lab.smartpos.sdk.utility.Log

/**
 * RefundManager handle data processing for Refund operation and returning of result by calling appropriate callback
 *
 * Constructs an Instance of RefundManager
 * @param resultCaller component that is used to access Activity Result API
 */
class RefundManager(override val resultCaller: ActivityResultCaller) : ActivityResultManager<RefundData, RefundResult> {

	/**
	 * Set only by register. Until then process fails with ManagerNotRegisteredException.
	 */
	override lateinit var launcher: ActivityResultLauncher<RefundData>

	/**
	 * @suppress
	 */
	override fun newInstance(): RefundManager = RefundManager(resultCaller)

	/**
	 * @suppress
	 */
	override fun register(callback: (RefundResult) -> Unit): RefundManager = apply {
		Log.d(TAG) { "Registering callback for Refund operation" }
		// Must run before the caller is STARTED, as the Activity Result API demands. A repeat call
		// swaps in a new launcher.
		launcher = resultCaller.registerForActivityResult(
			RefundActivityResultContract("eu.quamera.lab.smartpos.selection")
		) {
			callback(it)
		}
	}

	/**
	 * @suppress
	 */
	override fun register(registry: ActivityResultRegistry, callback: (RefundResult) -> Unit): RefundManager = apply {
		Log.d(TAG) { "Registering callback for Refund operation with custom registry" }
		// Same contract as above, but results are routed through the given registry.
		launcher = resultCaller.registerForActivityResult(RefundActivityResultContract("eu.quamera.lab.smartpos.selection"), registry) {
			callback(it)
		}
	}

	/**
	 * Wraps the consumer in a lambda so both overloads share one registration path.
	 */
	override fun register(callback: SmartPosConsumer<RefundResult>): RefundManager =
		register { callback.accept(it) }

	override fun register(registry: ActivityResultRegistry, callback: SmartPosConsumer<RefundResult>): RefundManager =
		register(registry) { callback.accept(it) }

	/**
	 * Holds the payload of the latest process call. It stays set after the result and is never
	 * cleared here.
	 */
	var data: RefundData? = null
		private set

	/**
	 * Starts processing of Refund operation based on provided Refund data
	 *
	 * @param builder provided instance of [RefundData.Builder]
	 * @return [Boolean] indicating that launching of Refund operation was successful or not
	 * @throws ManagerNotRegisteredException indicates that Manager is not correctly registered before is trying to start process
	 */
	@Throws(IncompleteDataException::class)
	fun process(builder: RefundData.Builder): Boolean = process(builder.build())

	@Throws(ManagerNotRegisteredException::class)
	override fun process(data: RefundData): Boolean = if (!::launcher.isInitialized) {
		throw ManagerNotRegisteredException()
	} else {
		// Set before launch, so a failing launch still leaves it updated.
		this.data = data
		Log.d(TAG) { "Starting Refund processing" }
		launcher.launch(data)
		true
	}

	/**
	 * Aborts ongoing processing of Refund operation
	 *
	 * @suppress
	 */
	override fun abort(payload: RefundData, context: Context) {
		// Needs no registered launcher, and a new client is built on each call.
		CancellationClient(context).requestRefundCancellation(payload)
	}

	private companion object {

		const val TAG = "Nets.RefundManager"
	}
}
