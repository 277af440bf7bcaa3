/*
 * Drives NetsClient's activity-bound managers against the selection app inside one Robolectric
 * ClientActivity. For each request, the test registers a callback and calls process, which starts
 * an activity for result. SelectionApp.answer then runs any pending cancellations, answers the
 * last started request, and delivers the result back through the activity, which invokes the
 * callback. The tests cover payments, refunds, reversals, end-of-day totals, aborts, missing
 * answers, and the exception thrown when process comes before register.
 */
package eu.quamera.lab.smartpos.sdk.client

import android.app.Activity
import android.os.ParcelUuid
import androidx.activity.ComponentActivity
import eu.quamera.lab.smartpos.sdk.SelectionApp
import eu.quamera.lab.smartpos.sdk.payload.AuxNumber
import eu.quamera.lab.smartpos.sdk.payload.AuxString
import eu.quamera.lab.smartpos.sdk.payload.EndOfDayResult
import eu.quamera.lab.smartpos.sdk.payload.PaymentData
import eu.quamera.lab.smartpos.sdk.payload.PaymentResult
import eu.quamera.lab.smartpos.sdk.payload.PaymentStatus
import eu.quamera.lab.smartpos.sdk.payload.RefundData
import eu.quamera.lab.smartpos.sdk.payload.RefundResult
import eu.quamera.lab.smartpos.sdk.payload.RefundStatus
import eu.quamera.lab.smartpos.sdk.payload.ReversalResult
import eu.quamera.lab.smartpos.sdk.payload.ReversalStatus
import eu.quamera.lab.smartpos.sdk.payload.TargetMethod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class ManagersTest {
    /**
     * Managers take this activity to start their requests and to receive the results.
     */
    class ClientActivity : ComponentActivity()

    private val activity = Robolectric.buildActivity(ClientActivity::class.java).setup().get()
    private val client = NetsClient.get()

    /**
     * requestedMethod is applied only when a method is given; otherwise the builder keeps its
     * default.
     */
    private fun payment(amount: Long = 1000, method: TargetMethod? = null) = PaymentData.Builder()
        .amount(amount).vat(250).currency("EUR").apply { method?.let(::requestedMethod) }.build()

    /**
     * register must come before process. The callback has already run when SelectionApp.answer
     * returns, so result is set by then.
     */
    private fun pay(data: PaymentData): PaymentResult {
        var result: PaymentResult? = null
        client.paymentManager(activity).register { result = it }.process(data)
        SelectionApp.answer(activity)
        return result!!
    }

    @Test
    fun payReachesTheSelectionAppAndItsAnswerTheCallback() {
        val data = payment()
        val result = pay(data)
        assertEquals(data.uuid, result.uuid)
        assertEquals(PaymentStatus.PAYED, result.status)
        assertEquals(data, result.data)
        assertNotNull(result.customerReceiptSlip)
    }

    @Test
    fun refund() {
        val data = RefundData.Builder().amount(500).vat(0).currency("EUR").method(TargetMethod.CARD).build()
        var result: RefundResult? = null
        // register also accepts an explicit SmartPosConsumer, not only a Kotlin lambda.
        client.refundManager(activity).register(SmartPosConsumer { result = it }).process(data)
        val request = SelectionApp.answer(activity)
        assertEquals("eu.quamera.lab.smartpos.sdk.REFUND_ACTION", request.action)
        assertEquals(data.uuid, result!!.uuid)
        assertEquals(RefundStatus.REFUNDED, result!!.status)
    }

    @Test
    fun reversalOfAPayment() {
        val paid = pay(payment())
        var result: ReversalResult? = null
        // The whole PaymentResult from pay is the reversal's input and comes back as its data.
        client.reversalManager(activity).register { result = it }.process(paid)
        SelectionApp.answer(activity)
        assertEquals(ReversalStatus.SUCCESS, result!!.status)
        assertEquals(paid, result!!.data)
    }

    @Test
    fun endOfDayTotalsTheDaysPayments() {
        pay(payment(1000, TargetMethod.SWISH))
        pay(payment(2000, TargetMethod.SWISH))
        val uuid = ParcelUuid(UUID.randomUUID())
        var result: EndOfDayResult? = null
        client.endOfDayManager(activity).register { result = it }.process(uuid)
        SelectionApp.answer(activity)
        assertEquals(uuid.uuid, result!!.uuid)
        // The total includes VAT: 1000 + 250 and 2000 + 250 make 3500, counted under SWISH because
        // both payments requested it.
        assertEquals(mapOf("count" to AuxNumber(2), "total" to AuxNumber(3500)), result!!.aux[TargetMethod.SWISH])
    }

    @Test
    fun unregisteredManagersRefuseToProcess() {
        assertThrows(ManagerNotRegisteredException::class.java) { client.paymentManager(activity).process(payment()) }
        assertThrows(ManagerNotRegisteredException::class.java) {
            client.legacyPaymentManager { _, _ -> }.process(payment())
        }
    }

    @Test
    fun abortCancelsTheRunningPayment() {
        val data = payment()
        var result: PaymentResult? = null
        val manager = client.paymentManager(activity).register { result = it }
        manager.process(data)
        // abort sends a cancellation to a service. SelectionApp.answer handles started services
        // before it answers the payment, so the payment request meets the cancellation and ends
        // CANCELLED.
        manager.abort(data, activity)
        SelectionApp.answer(activity)
        assertEquals(PaymentStatus.CANCELLED, result!!.status)
    }

    @Test
    fun noAnswerGivesNoResultForTheRequest() {
        val data = payment()
        var result: PaymentResult? = null
        client.paymentManager(activity).register { result = it }.process(data)
        val started = shadowOf(activity).nextStartedActivityForResult
        // Delivering RESULT_CANCELED with no data directly, without running the selection app,
        // still gives a NO_RESULT that carries the request's uuid.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        assertEquals(data.uuid, result!!.uuid)
        assertEquals(PaymentStatus.NO_RESULT, result!!.status)
        assertEquals(AuxString("no response"), result!!.aux["cause"])
    }
}
