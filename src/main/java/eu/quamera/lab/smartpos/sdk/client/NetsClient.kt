package eu.quamera.lab.smartpos.sdk.client

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultCaller
import androidx.fragment.app.Fragment
import kotlin.jvm.JvmStatic
import kotlin.random.Random

/**
 * This is the main class used to access the SDK.
 *
 * To obtain an instance of the client, call [NetsClient.get], and use the result within a `use`
 * block, as an `AutoCloseable` will make sure that the `NetsClient` instance is disposed properly
 * after use.
 */
open class NetsClient private constructor(
    /**
     * Access the ActivityResultCaller used with this NetsClient instance.
     */
    open val resultCaller: ActivityResultCaller? = null
) : AutoCloseable {

    companion object {
        /**
         * The single shared slot behind getInstance. The get overloads overwrite it, create
         * refuses to while it is set, and dispose clears it.
         */
        private var _instance: NetsClient? = null

        /**
         * Every key handed out by registerKey, kept so that no value is given out twice.
         */
        private val keys = mutableListOf<Int>()

        /**
         * Returns a random key below 50000 that has not been handed out before.
         */
        internal fun registerKey(): Int {
            // Keys are only ever added to the list, never removed, so each call narrows the pool.
            // Once all 50000 values are handed out, this loop cannot finish.
            var key: Int
            do {
                // The result lies in 0..49999, so 0 is a possible key.
                key = Random.nextInt(50000)
            } while (keys.contains(key))
            // The key is recorded before it is returned, so a later call cannot hand out the same
            // value.
            keys.add(key)
            return key
        }

        /**
         * Returns the current `NetsClient` instance, or throws a `ClientNotCreatedException` if
         * none has been created.
         */
        @JvmStatic
        @Deprecated(
            "Use `get` inside `use` or `try`-with-resource. This version will be removed in 1.1.1",
            ReplaceWith("get(context)")
        )
        /**
         * This throws ClientNotCreatedException both before any client is made and after dispose
         * has cleared the slot.
         */
        fun getInstance() =
            _instance ?: throw ClientNotCreatedException()

        /**
         * Create a NetsClient instance with a result caller. An ActivityResultCaller may
         * be an Activity or a Fragment.
         */
        @JvmStatic
        @Deprecated("Please use NetsClient.get() instead, and use the correct function that is not deprecated. This version will be removed in 1.1.1")
        fun get(resultCaller: ActivityResultCaller): ActivityResultNetsClient {
            val client = ActivityResultNetsClient(resultCaller)
            // This overwrites the slot without the ClientNotDisposedException check that create
            // makes.
            _instance = client
            return client
        }

        @JvmStatic
        fun get(): NetsClient {
            // The default constructor argument leaves resultCaller null, so only the
            // resultCaller-taking functions below work on this client.
            val client = NetsClient()
            // Unlike create, this replaces any client already in the slot without throwing.
            _instance = client
            return client
        }

        /**
         * Create a NetsClient instance with a result caller. An ActivityResultCaller may
         * be an Activity or a Fragment.
         *
         * Please note that this function throws a `ClientNotDisposedException` if the previous
         * instance has not been disposed.
         */
        @JvmStatic
        @Deprecated(
            "Use `get` inside `use` or `try`-with-resource. This version will be removed in 1.1.1",
            ReplaceWith("get(context)")
        )
        fun create(context: ActivityResultCaller): ActivityResultNetsClient {
            // A stored client blocks create until dispose or close runs on some client.
            if (_instance != null)
                throw ClientNotDisposedException()

            _instance = ActivityResultNetsClient(context)
            // The slot was filled on the line above, so the cast applies to the
            // ActivityResultNetsClient just built.
            return getInstance() as ActivityResultNetsClient
        }

        /**
         * Create a NetsClient instance with a result caller. An ActivityResultCaller may
         * be an Activity or a Fragment.
         *
         * Please note that this function throws a `ClientNotDisposedException` if the previous
         * instance has not been disposed.
         */
        @Deprecated(
            "Use `get` inside `use` or `try`-with-resource. This version will be removed in 1.1.1",
            ReplaceWith("get(context)")
        )
        /**
         * This lets callers write NetsClient(caller), with the same ClientNotDisposedException
         * rule as create.
         */
        operator fun invoke(context: ActivityResultCaller) =
            create(context)
    }

    /**
     * Access the ActivityResultCaller used with this NetsClient instance.
     */
    @Deprecated("This version will be removed in 1.1.1", ReplaceWith("resultCaller"))
    open val context: ActivityResultCaller
        get() = resultCaller ?: throw IllegalStateException()

    /**
     * Procedures for receiving payments.
     *
     * Please use paymentManager(resultCaller) instead, this is only here for backwards compatibility.
     */
    @Deprecated(
        "This is not null-safe, use function paymentManager(resultCaller) instead. This" +
                "version will be removed in 1.1.1",
        ReplaceWith("paymentManager(this)")
    )
    /**
     * A client from get() is built with no result caller, so this and the other lazy managers
     * below throw IllegalStateException when read on such a client. Kotlin's lazy keeps no value
     * after a throwing initializer, so each read runs it and throws again. With a caller, the
     * manager is built once on first read and reused.
     */
    open val paymentManager by lazy { PaymentManager(resultCaller ?: throw IllegalStateException()) }

    /**
     * Procedures for processing customer refunds.
     *
     * Please use refundManager(resultCaller) instead, this is only here for backwards compatibility.
     */
    @Deprecated(
        "This is not null-safe, use function refundManager(resultCaller) instead. This" +
                "version will be removed in 1.1.1",
        ReplaceWith("refundManager(this)")
    )
    open val refundManager by lazy { RefundManager(resultCaller ?: throw IllegalStateException()) }

    /**
     * Procedures for checking the status of the payment terminal.
     *
     * Please use statusManager(resultCaller) instead, this is only here for backwards
     * compatibility. See [OldStatusManager] for details.
     */
    @Deprecated(
        "This is not null-safe, use function statusManager(resultCaller) instead. This" +
                "version will be removed in 1.1.1",
        ReplaceWith("statusManager(this)")
    )
    open val statusManager by lazy { OldStatusManager(resultCaller ?: throw IllegalStateException()) }

    /**
     * Procedures for processing the end of the working day.
     *
     * Please use endOfDayManager(resultCaller) instead, this is only here for backwards
     * compatibility.
     */
    @Deprecated(
        "This is not null-safe, use function endOfDayManager(resultCaller) instead. This" +
                "version will be removed in 1.1.1",
        ReplaceWith("endOfDayManager(this)")
    )
    open val endOfDayManager by lazy { EndOfDayManager(resultCaller ?: throw IllegalStateException()) }

    /**
     * Procedures for reversing previous BalAfttrekking amounts.
     *
     * Please use reversalManager(resultCaller) instead, this is only here for backwards
     * compatibility.
     */
    @Deprecated(
        "This is not null-safe, use function reversalManager(resultCaller) instead. This" +
                "version will be removed in 1.1.1",
        ReplaceWith("reversalManager(this)")
    )
    open val reversalManager by lazy { ReversalManager(resultCaller ?: throw IllegalStateException()) }

    /**
     * Procedures for receiving payments.
     *
     * Remember to close the Manager once you are done using it.
     */
    fun paymentManager(resultCaller: ActivityResultCaller) = PaymentManager(resultCaller)

    /**
     * Procedures for processing customer refunds.
     *
     * Remember to close the Manager once you are done using it.
     */
    fun refundManager(resultCaller: ActivityResultCaller) = RefundManager(resultCaller)

    /**
     * Procedures for checking the status of the payment terminal through a bound service.
     */
    fun statusManager(context: Activity) = StatusManager(context, context.taskId)

    /**
     * Procedures for checking the status of the payment terminal through a bound service.
     */
    fun statusManager(context: Fragment) = StatusManager(context.requireContext(), context.requireActivity().taskId)

    /**
     * Procedures for processing the end of the working day.
     *
     * Remember to close the Manager once you are done using it.
     */
    fun endOfDayManager(resultCaller: ActivityResultCaller) = EndOfDayManager(resultCaller)

    /**
     * Procedures for reversing previous BalAfttrekking amounts.
     *
     * Remember to close the Manager once you are done using it.
     */
    fun reversalManager(resultCaller: ActivityResultCaller) = ReversalManager(resultCaller)

    /**
     * Procedures for processing the administrative functions of the payment terminal.
     */
    fun adminManager(ctx: Context) = AdminManager(ctx)

    /**
     * Procedures for processing the advanced administrative functions of the payment terminal.
     */
    fun advancedAdminManager(ctx: Context) = AdvancedAdminManager(ctx)

    /**
     * Procedures for processing payments with loyalty cards.
     */
    fun loyaltyManager(resultCaller: ActivityResultCaller) = LoyaltyManager(resultCaller)

    /**
     * Procedures for receiving payments, launched through the given start function.
     */
    fun legacyPaymentManager(startFunction: (Intent, Int) -> Unit): LegacyPaymentManager =
        LegacyPaymentManager(startFunction)

    /**
     * Procedures for receiving payments, launched through the given start function.
     */
    fun legacyPaymentManager(startFunction: StartFunctionWrapper) =
        LegacyPaymentManager { intent, requestCode -> startFunction.start(intent, requestCode) }

    /**
     * Procedures for processing customer refunds, launched through the given start function.
     */
    fun legacyRefundManager(startFunction: (Intent, Int) -> Unit): LegacyRefundManager =
        LegacyRefundManager(startFunction)

    /**
     * Procedures for processing customer refunds, launched through the given start function.
     */
    fun legacyRefundManager(startFunction: StartFunctionWrapper) =
        LegacyRefundManager { intent, requestCode -> startFunction.start(intent, requestCode) }

    /**
     * Procedures for reversing previous BalAfttrekking amounts, launched through the given start
     * function.
     */
    fun legacyReversalManager(startFunction: (Intent, Int) -> Unit): LegacyReversalManager =
        LegacyReversalManager(startFunction)

    /**
     * Procedures for reversing previous BalAfttrekking amounts, launched through the given start
     * function.
     */
    fun legacyReversalManager(startFunction: StartFunctionWrapper) =
        LegacyReversalManager { intent, requestCode -> startFunction.start(intent, requestCode) }

    /**
     * Procedures for processing the end of the working day, launched through the given start
     * function.
     */
    fun legacyEndOfDayManager(startFunction: (Intent, Int) -> Unit): LegacyEndOfDayManager =
        LegacyEndOfDayManager(startFunction)

    /**
     * Procedures for processing the end of the working day, launched through the given start
     * function.
     */
    fun legacyEndOfDayManager(startFunction: StartFunctionWrapper) =
        LegacyEndOfDayManager { intent, requestCode -> startFunction.start(intent, requestCode) }

    /**
     * Procedures for checking the status of the payment terminal, launched through the given
     * start function.
     */
    @Deprecated(
        "StatusManager has been replaced with an implementation based on bound services, removing " +
                "the need for a legacy version. Please only continue to use this if you know your " +
                "customers won't be upgraded to Selection App version 1.1.1",
        ReplaceWith("statusManager(this)")
    )
    /**
     * This always goes through the given start function instead of the bound service that
     * statusManager(Activity) and statusManager(Fragment) use.
     */
    fun legacyStatusManager(startFunction: (Intent, Int) -> Unit): LegacyStatusManager =
        LegacyStatusManager(startFunction)

    /**
     * Procedures for checking the status of the payment terminal, launched through the given
     * start function.
     */
    @Deprecated(
        "StatusManager has been replaced with an implementation based on bound services, removing " +
                "the need for a legacy version. Please only continue to use this if you know your " +
                "customers won't be upgraded to Selection App version 1.1.1",
        ReplaceWith("statusManager(this)")
    )
    fun legacyStatusManager(startFunction: StartFunctionWrapper) =
        LegacyStatusManager { intent, requestCode -> startFunction.start(intent, requestCode) }


    /**
     * Allows usage of `use`.
     */
    override fun close() = dispose()

    /**
     * Call this function when you are finished with the `NetsClient` object and want to release the
     * resources.
     */
    open fun dispose() {
        // This clears the shared slot whichever client is stored there. Disposing an older client
        // therefore also empties the slot a newer get() has filled, and getInstance then throws.
        _instance = null
    }

    /**
     * Client that keeps the ActivityResultCaller it was created with and builds its managers from it.
     */
    @Deprecated("We have moved away from storing resultCaller in the instance, and instead we use the functions. This version will be removed in 1.1.1")
    class ActivityResultNetsClient internal constructor(override val resultCaller: ActivityResultCaller) : NetsClient(resultCaller) {

        /**
         * Access the ActivityResultCaller used with this NetsClient instance.
         */
        @Deprecated("Use `resultCaller`", ReplaceWith("resultCaller"))
        override val context: ActivityResultCaller
            get() = resultCaller

        /**
         * Procedures for receiving payments.
         *
         * Please use paymentManager(resultCaller) instead, this is only here for backwards compatibility.
         */
        @Deprecated(
            "Don't use NetsClient with ActivityResultCaller context",
            ReplaceWith("NetsClient.get() { it.paymentManager(context) }")
        )
        /**
         * The caller here is non-null, so these overrides never throw on their own. Each manager
         * is built on first read and then shared for the life of this client.
         */
        override val paymentManager by lazy { PaymentManager(resultCaller) }

        /**
         * Procedures for processing customer refunds.
         *
         * Please use refundManager(resultCaller) instead, this is only here for backwards compatibility.
         */
        @Deprecated(
            "Don't use NetsClient with ActivityResultCaller context",
            ReplaceWith("NetsClient.get() { it.paymentManager(context) }")
        )
        override val refundManager by lazy { RefundManager(resultCaller) }

        /**
         * Procedures for checking the status of the payment terminal.
         *
         * Please use statusManager(resultCaller) instead, this is only here for backwards
         * compatibility. See [OldStatusManager] for details.
         */
        @Deprecated(
            "Don't use NetsClient with ActivityResultCaller context",
            ReplaceWith("NetsClient.get() { it.paymentManager(context) }")
        )
        override val statusManager by lazy { OldStatusManager(resultCaller) }

        /**
         * Procedures for processing the end of the working day.
         *
         * Please use endOfDayManager(resultCaller) instead, this is only here for backwards
         * compatibility.
         */
        @Deprecated(
            "Don't use NetsClient with ActivityResultCaller context",
            ReplaceWith("NetsClient.get() { it.paymentManager(context) }")
        )
        override val endOfDayManager by lazy { EndOfDayManager(resultCaller) }

        /**
         * Procedures for reversing previous BalAfttrekking amounts.
         *
         * Please use reversalManager(resultCaller) instead, this is only here for backwards
         * compatibility.
         */
        @Deprecated(
            "Don't use NetsClient with ActivityResultCaller context",
            ReplaceWith("NetsClient.get() { it.paymentManager(context) }")
        )
        override val reversalManager by lazy { ReversalManager(resultCaller) }

        /**
         * Call this function when you are finished with the `NetsClient` object and want to release the
         * resources.
         */
        @Deprecated(
            "Don't use NetsClient with ActivityResultCaller context",
            ReplaceWith("NetsClient.get() { it.paymentManager(context) }")
        )
        /**
         * This has the same effect as the base dispose.
         */
        override fun dispose() {
            _instance = null
        }

        /**
         * Call this function when you are finished with the `NetsClient` object and want to release the
         * resources, implementation for the `AutoCloseable` interface. This allows usage of `use`.
         */
        @Deprecated(
            "Don't use NetsClient with ActivityResultCaller context",
            ReplaceWith("NetsClient.get() { it.paymentManager(context) }")
        )
        /**
         * Because this calls dispose, ending a use block clears the shared slot, as in the base
         * class.
         */
        override fun close() {
            dispose()
        }
    }
}
