/*
 * Checks NetsConverters' paired from and to functions, which turn enums, UUIDs and aux maps into
 * stored values and back. Each case converts a value and expects the reverse conversion to restore
 * it, including a null target method.
 */
package eu.quamera.lab.smartpos.sdk.client

import eu.quamera.lab.smartpos.sdk.payload.AuxBoolean
import eu.quamera.lab.smartpos.sdk.payload.AuxList
import eu.quamera.lab.smartpos.sdk.payload.AuxMap
import eu.quamera.lab.smartpos.sdk.payload.AuxNumber
import eu.quamera.lab.smartpos.sdk.payload.AuxString
import eu.quamera.lab.smartpos.sdk.payload.PaymentStatus
import eu.quamera.lab.smartpos.sdk.payload.RefundStatus
import eu.quamera.lab.smartpos.sdk.payload.TargetMethod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.UUID

class NetsConvertersTest {

    @Test
    fun enumsAndUuidsRoundTrip() {
        assertEquals(TargetMethod.SWISH, NetsConverters.toTargetMethod(NetsConverters.fromTargetMethod(TargetMethod.SWISH)))
        assertNull(NetsConverters.toTargetMethod(NetsConverters.fromTargetMethod(null)))
        assertEquals(PaymentStatus.DECLINED, NetsConverters.toPaymentStatus(NetsConverters.fromPaymentStatus(PaymentStatus.DECLINED)))
        assertEquals(RefundStatus.NO_RESULT, NetsConverters.toRefundStatus(NetsConverters.fromRefundStatus(RefundStatus.NO_RESULT)))
        val uuid = UUID.randomUUID()
        assertEquals(uuid, NetsConverters.toUUID(NetsConverters.fromUUID(uuid)))
    }

    @Test
    fun auxValuesRoundTripAsTaggedStrings() {
        val aux = mapOf(
            "n" to AuxNumber(42),
            "s" to AuxString("text"),
            "b" to AuxBoolean(true),
            "m" to AuxMap(mapOf("inner" to AuxList(listOf(AuxNumber(1), AuxString("two")))))
        )
        val column = NetsConverters.fromAux(aux)
        // The column is JSON text whose values are strings. The regex pulls the string stored for
        // key n, and AuxNumber(42) is expected there as n42, with the type tag in front of the
        // value.
        assertEquals("n42", Regex("\"n\":\"([^\"]*)\"").find(column)!!.groupValues[1])
        // toAux has to rebuild the nested map and list with each value's original aux type.
        assertEquals(aux, NetsConverters.toAux(column))
    }
}
