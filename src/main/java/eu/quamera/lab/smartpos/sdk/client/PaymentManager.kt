package eu.quamera.lab.smartpos.sdk.client

import android.content.Context
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import eu.quamera.lab.smartpos.sdk.contract.PaymentActivityResultContract
import eu.quamera.lab.smartpos.sdk.payload.PaymentData
import eu.quamera.lab.smartpos.sdk.payload.PaymentResult
import eu.quamera.lab.smartpos.sdk.utility.Log

/**
 * Payment manager handle data processing for Payment operation and returning of result by calling appropriate callback
 *
 * @constructor Creates [PaymentManager]
 * @param resultCaller component that is used to access Activity Result API
 */
class PaymentManager(override val resultCaller: ActivityResultCaller) :
	ActivityResultManager<PaymentData, PaymentResult> {

	/**
	 * Last payload passed to process. It is set only after the registration check passes, and it
	 * is kept after the result arrives.
	 */
	var data: PaymentData? = null
		private set

	/**
	 * Assigned only by register. process checks isInitialized, so it throws
	 * ManagerNotRegisteredException instead of an uninitialized-property error.
	 */
	override lateinit var launcher: ActivityResultLauncher<PaymentData>

	/**
	 * @suppress
	 */
	override fun newInstance(): PaymentManager = PaymentManager(resultCaller)

	/**
	 * @suppress
	 */
	override fun register(callback: (PaymentResult) -> (Unit)): PaymentManager =
		apply {
			Log.d(TAG) { "Registering callback for Payment operation" }
			// The Activity Result API requires this before the caller reaches STARTED. Calling
			// register again replaces the launcher.
			launcher = resultCaller.registerForActivityResult(
				PaymentActivityResultContract("eu.quamera.lab.smartpos.selection")
			) {
				callback(it)
			}
		}

	/**
	 * @suppress
	 */
	override fun register(
		registry: ActivityResultRegistry,
		callback: (PaymentResult) -> (Unit)
	): PaymentManager = apply {
		Log.d(TAG) { "Registering callback for Payment operation with custom registry" }
		// Results are delivered through the supplied registry rather than the caller's own.
		launcher = resultCaller.registerForActivityResult(
			PaymentActivityResultContract("eu.quamera.lab.smartpos.selection"),
			registry
		) {
			callback(it)
		}
	}

	override fun register(callback: SmartPosConsumer<PaymentResult>): PaymentManager =
		register { callback.accept(it) }

	override fun register(
		registry: ActivityResultRegistry,
		callback: SmartPosConsumer<PaymentResult>
	): PaymentManager =
		register(registry) { callback.accept(it) }

	/**
	 * Starts processing of Payment operation based on provided Payment data
	 *
	 * @param builder provided instance of [PaymentData.Builder]
	 * @return [Boolean] indicating that launching of Payment operation was successful or not
	 * @throws ManagerNotRegisteredException indicates that Manager is not correctly registered before is trying to start process
	 */
	@Throws(IncompleteDataException::class)
	fun process(builder: PaymentData.Builder): Boolean = process(builder.build())

	@Throws(ManagerNotRegisteredException::class)
	override fun process(data: PaymentData): Boolean =
		if (!::launcher.isInitialized) {
			throw ManagerNotRegisteredException()
		} else {
			// Stored before launch, so it holds this payload even if launch throws.
			this.data = data
			Log.d(TAG) { "Starting Payment processing" }
			launcher.launch(data)
			true
		}

	/**
	 * Aborts ongoing processing of Payment operation
	 *
	 * @suppress
	 */
	override fun abort(payload: PaymentData, context: Context) {
		// Works without registration, because cancellation goes through its own client rather than
		// the launcher.
		CancellationClient(context).requestPaymentCancellation(payload)
	}

	private companion object {

		const val TAG = "Nets.PaymentManager"
	}
}
