/*
 * Loyalty identifier whose equality and hash use all four fields together, so aid matching follows
 * Aid's own equals, which ignores case for AidImpl.
 */
package app.domain.model

import io.renbeza.client.domain.Aid
import io.renbeza.client.domain.LoyaltyId
import io.renbeza.client.domain.Scheme

import java.util.Objects

internal class LoyaltyIdImpl(
    override val id: String,
    override val scheme: Scheme,
    override val partialPan: String,
    override val aid: Aid?
) : LoyaltyId {

    override fun equals(other: Any?): Boolean {
        if (other !is LoyaltyIdImpl) return false
        if (this === other) return true

        return id == other.id
                && scheme == other.scheme
                && partialPan == other.partialPan
                && aid == other.aid
    }

    /**
     * Shows only id and scheme, so values with different pans or aids can print alike.
     */
    override fun toString(): String = "$id-$scheme"

    override fun hashCode(): Int = Objects.hash(
        id, scheme, partialPan, aid
    )
}
