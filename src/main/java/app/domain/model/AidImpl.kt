/*
 * Wraps an Aid whose identity is the aid string alone, compared without regard to case.
 */
package app.domain.model

import io.renbeza.client.domain.Aid

import java.util.Locale

internal class AidImpl(
    override val aid: String,
    override val name: String,
    override val scheme: String
) : Aid {

    override fun equals(other: Any?): Boolean {
        if (other !is AidImpl) return false
        if (this === other) return true

        return aid.equals(other.aid, true)
    }

    /**
     * Upper-casing with Locale.US gives matching hashes to aids that equals treats as the same.
     */
    override fun hashCode(): Int = aid.uppercase(Locale.US).hashCode()

    override fun toString(): String = aid
}
