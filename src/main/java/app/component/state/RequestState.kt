/*
 * Immutable snapshot of a request: fixed identity and policy fields plus a map of
 * PersistableBundles read through getBundle and getValue. The requestId is parsed lazily from a
 * request bundle stored in the extras. toString caches its description unless settings ask for
 * verbose output. Equality and hashing use only id, origin and policy.
 */
package app.component.state

import app.core.BundleHolder
import app.util.describe
import app.util.tasks.BundleKeys
import app.util.tasks.RequestSchema
import app.util.tasks.retry.RetrySchema
import app.util.tasks.model.BundleReader
import app.util.tasks.model.Kind
import app.util.tasks.model.Kinds
import app.util.tasks.model.Origin
import app.util.tasks.model.Policy
import app.util.tasks.model.RequestId
import app.util.tasks.model.RequestInfo
import app.util.tasks.model.RetryInfo
import app.util.tasks.model.Settings
import app.util.tasks.model.TypeKey
import android.os.Messenger
import android.os.PersistableBundle
import java.util.Objects

class RequestState(
	override val version: Int,
    override val origin: Origin,
    override val name: String,
    override val tag: String,
    override val id: Kind,
    override val policy: Policy,
    override val settings: Settings,
    private val bundles: Map<TypeKey<PersistableBundle>, PersistableBundle>,
    override val messenger: Messenger
) : RequestInfo, BundleHolder, BundleKeys {

    // Read from the request bundle kept in the extras; null when it is missing or malformed
    override val requestId: RequestId? by lazy(LazyThreadSafetyMode.NONE) {

        // This is set only when the settings bundle carries a retry limit.
        var retryInfo: RetryInfo.Retry? = null

        val requestValue: Any? = getValue(BundleKeys.Keys.EXTRAS, RequestSchema.REQUEST)

        if (requestValue == null) {
            null
        } else {
            try {
                val requestBundle = requestValue as PersistableBundle

                val kind = BundleReader.get(requestBundle, RequestSchema.Fields.KIND)?.let { kindValue ->
                    Kinds.from(kindValue)
                }

                val requestName = BundleReader.get(requestBundle, RequestSchema.Fields.NAME)
                // A missing tag falls back to the name; a missing name makes the whole result
                // null.
                val requestTag = BundleReader.get(requestBundle, RequestSchema.Fields.TAG) ?: requestName

                val timeStamp = BundleReader.get(requestBundle, RequestSchema.Fields.TIMESTAMP)

                val retryLimit = BundleReader.get(requestBundle, RequestSchema.Fields.RETRY_LIMIT)

                if (requestName == null) {
                    null
                } else if (requestTag == null) {
                    null
                } else {
                    val retryBundle = BundleReader.get(requestBundle, RequestSchema.Fields.SETTINGS)

                    var retry = false

                    if (retryBundle != null) {
                        val limit = BundleReader.get(retryBundle, RetrySchema.LIMIT)

                        if (limit != null) {
                            val count = BundleReader.get(retryBundle, RetrySchema.COUNT) ?: 0

                            val max = BundleReader.get(retryBundle, RetrySchema.MAX)

                            // An explicit ENABLED flag wins. Otherwise retry is true once count
                            // reaches max: count 3 and max 3 give true, an absent max gives false,
                            // and an absent count is treated as 0.
                            retry = BundleReader.get(retryBundle, RetrySchema.ENABLED) ?: (max != null && count >= max)

                            val force = BundleReader.get(retryBundle, RetrySchema.FORCE) ?: false

                            retryInfo = RetryInfo.Retry(limit, count, max, force, retry)
                        }

                    }

                    RequestId(kind, requestName, requestTag, retryLimit, retryInfo, timeStamp)
                }
            } catch (ignore: Exception) {
                null
            }
        }
    }

	/**
	 * Like requestId, this lazy is unsynchronized, so it is defined only for access from one
	 * thread; it keeps the first description built.
	 */
	private val stringLazy = lazy(LazyThreadSafetyMode.NONE) {
		describeState()
	}

    override val isValid: Boolean
        get() = policy.valid

    override val isTransient: Boolean
        get() = settings.isTransient

    /**
     * Always null here; retry details are exposed only through requestId.
     */
    override val retryCount: Int?
        get() = null

    override val retryLimit: Int?
        get() = null

    override val posData: PersistableBundle?
        get() = getBundle(BundleKeys.Keys.POS_DATA)


    /**
     * Falls back to PersistableBundle.EMPTY so callers never get null.
     */
    override val extras: PersistableBundle
        get() =  getBundle(BundleKeys.Keys.EXTRAS) ?: PersistableBundle.EMPTY


    override val metaData: PersistableBundle?
        get() = getBundle(BundleKeys.Keys.META_DATA)



    override val statusData: PersistableBundle?
        get() = getBundle(BundleKeys.Keys.STATUS_DATA)



    override fun getBundle(
        bundleKey: TypeKey<PersistableBundle>
    ): PersistableBundle? = bundles[bundleKey]

    @Suppress("UNCHECKED_CAST")
    override fun <T> getValue(bundleKey: TypeKey<PersistableBundle>, valueKey: TypeKey<T>): T? = bundles[bundleKey]?.get(valueKey.key) as T?

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        // Name, tag, settings and bundles are ignored, so states differing only in those compare
        // equal; hashCode uses the same three fields.
        if (other is RequestState) return (id == other.id) && (origin == other.origin) && (policy == other.policy)
        else return false
    }

    override fun hashCode(): Int = Objects.hash(id, policy, origin)

    fun describeState(): String = describe(arrayOf<Any?>(id, policy, origin, tag, requestId, requestId?.tag, if (settings.verbose) {
		bundles
	} else {
		null
	}))

    /**
     * Verbose output, which includes the bundles, is rebuilt on every call so it reflects their
     * current contents; otherwise the first description is cached and reused.
     */
    override fun toString(): String = if (settings.verbose) describeState() else stringLazy.value
}
