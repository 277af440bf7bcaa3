/*
 * Acquirer identified by id alone, with instances shared through a process-wide map so that each
 * id resolves to one cached object.
 */
package app.domain.model

import io.renbeza.client.domain.Acquirer
import io.renbeza.client.domain.notAvailable

import java.util.concurrent.ConcurrentHashMap

class CachedAcquirer(
    override val id: String,
    override val name: String
) : Acquirer {

    override fun equals(other: Any?): Boolean {
        if (other !is CachedAcquirer) return false
        if (this === other) return true

        return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String =
        if (notAvailable(name)) id else "$id:$name"

    companion object {
        private val cache = ConcurrentHashMap<String, CachedAcquirer>(4, 1f)

        /**
         * A null or blank name becomes "N/A", and the first name stored for an id wins over later
         * ones.
         */
        fun getOrCreate(id: String, name: String?): CachedAcquirer {
            cache[id]?.let { return it }

            val createdInfo = CachedAcquirer(id, name?.takeIf { it.isNotBlank() } ?: "N/A")

            // When two threads race, putIfAbsent returns the stored winner, so both callers get
            // the same instance.
            return cache.putIfAbsent(id, createdInfo) ?: createdInfo
        }
    }
}
