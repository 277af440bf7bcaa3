/*
 * Checks that payload builders refuse incomplete data. It also checks that payment, refund,
 * reversal, status, end-of-day and admin payloads come back equal after a trip through an Android
 * Parcel, and, for four of them, through JSON via JsonLibraryWrapper. The shared fixtures nest aux
 * maps and lists and use four kinds of receipt line, so the round trips also cover nested values.
 */
package eu.quamera.lab.smartpos.sdk.payload

import android.os.Parcel
import android.os.Parcelable
import eu.quamera.lab.smartpos.sdk.client.IncompleteDataException
import eu.quamera.lab.smartpos.sdk.serialisation.JsonLibraryWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class PayloadsTest {
    /**
     * Nests a map holding a list with a boolean and a negative number, so round trips must keep
     * nested structure and signs.
     */
    private val aux = mapOf(
        "tip" to AuxNumber(100),
        "note" to AuxString("table 4"),
        "extra" to AuxMap(mapOf("flags" to AuxList(listOf(AuxBoolean(true), AuxNumber(-3)))))
    )
    private val slip = ReceiptSlip(listOf(
        SimpleReceiptSlipLine("SHOP", 0, ReceiptSlip.Alignment.CENTER, isMerchantHeader = true),
        DoubleReceiptSlipLine("TOTAL", "EUR 15.00", 1),
        HorizontalReceiptSlipLine(2),
        EmptyReceiptSlipLine(3, isSignatureLine = true)
    ))
    private val data = PaymentData.Builder().amount(1200).vat(300).currency("EUR").aux(aux)
        .requestedMethod(TargetMethod.CARD).build()
    private val payment = PaymentResult.Builder().uuid(data.uuid).status(PaymentStatus.PAYED).method(TargetMethod.CARD)
        .epochTimestamp(1_700_000_000_000).aux(aux).customerReceiptSlip(slip).data(data).build()
    private val refund = RefundResult.Builder().status(RefundStatus.REFUNDED).method(TargetMethod.SWISH)
        .epochTimestamp(1).merchantReceiptSlip(slip)
        .data(RefundData.Builder().amount(500).vat(100).currency("SEK").method(TargetMethod.SWISH).aux(aux).build())
        .build()
    /**
     * A reversal wraps the full payment result, so its round trip also carries that payment's slip
     * and data.
     */
    private val reversal = ReversalResult.Builder().uuid(data.uuid).status(ReversalStatus.SUCCESS).epochTimestamp(2)
        .customerReceiptSlip(slip).data(payment).build()

    @Test
    fun buildersRequireTheirFields() {
        // Each builder lacks a field: PaymentData has no currency, RefundData has no method, and
        // the status request gets only a type.
        assertThrows(IncompleteDataException::class.java) { PaymentData.Builder().amount(1).vat(0).build() }
        assertThrows(IncompleteDataException::class.java) {
            RefundData.Builder().amount(1).vat(0).currency("EUR").build()
        }
        assertThrows(IncompleteDataException::class.java) {
            TransactionStatusRequest.Builder().type(TransactionStatusRequest.TransactionStatusRequestType.BOTH).build()
        }
        @Suppress("DEPRECATION")
        val total = RefundData.Builder().totalAmount(1250).currency("EUR").method(TargetMethod.CARD).build()
        assertEquals(1250L to 0L, total.amount to total.vat)
    }

    /**
     * Writes the value together with its class, rewinds to position 0 so the read starts at the
     * front, and reads it back with the test's class loader. The parcel is recycled in finally
     * even if reading throws.
     */
    private fun <T : Parcelable> throughParcel(value: T): T? {
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(value, 0)
            parcel.setDataPosition(0)
            return parcel.readParcelable(javaClass.classLoader)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun payloadsSurviveAParcel() {
        assertEquals(payment, throughParcel(payment))
        assertEquals(refund, throughParcel(refund))
        assertEquals(reversal, throughParcel(reversal))
        val status = TransactionStatusRequest(UUID.randomUUID(), TransactionStatusRequest.TransactionStatusRequestType.REFUND,
            TransactionStatusRequest.TransactionStatusRequestInfo.DATA, true, 7)
        assertEquals(status, throughParcel(status))
        val endOfDay = EndOfDayResult(UUID.randomUUID(), 3, mapOf(TargetMethod.CARD to aux))
        assertEquals(endOfDay, throughParcel(endOfDay))
        val admin = AdvancedAdminResponse(mapOf(AdminKeys.DEVICE_NAME to AuxString("till 1")))
        assertEquals(admin, throughParcel(admin))
    }

    @Test
    fun payloadsSurviveJson() {
        val json = JsonLibraryWrapper()
        assertEquals(payment, PaymentResult.fromJson(json, json.toJsonString(payment)))
        assertEquals(refund, RefundResult.fromJson(json, json.toJsonString(refund)))
        assertEquals(reversal, ReversalResult.fromJson(json, json.toJsonString(reversal)))
        assertEquals(data, PaymentData.fromJson(json, json.toJsonString(data)))
    }

    @Test
    fun auxValuesAreWrittenAsPlainJson() {
        val json = JsonLibraryWrapper()
        val text = json.toJsonString(data)
        // Unlike NetsConverters' tagged strings, aux appears in this JSON as plain numbers,
        // strings, booleans, objects and arrays.
        assertEquals(true, text.contains("\"aux\":{\"tip\":100,\"note\":\"table 4\",\"extra\":{\"flags\":[true,-3]}}"))
        val fraction = text.replace("\"tip\":100", "\"tip\":2.7")
        // A fractional 2.7 is read back as AuxNumber(2), so the fraction is dropped, not rounded
        // up to 3.
        assertEquals(AuxNumber(2), PaymentData.fromJson(json, fraction).aux["tip"])
    }
}
