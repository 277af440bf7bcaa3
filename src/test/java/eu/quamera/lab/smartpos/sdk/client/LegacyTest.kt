/*
 * Exercises the legacy path, where the app launches request intents and hands results back by
 * hand. The start functions here only record each intent with its request code in started. A test
 * then removes that pair, gets the selection app's answer from SelectionApp.run, and passes the
 * result code and data either to handleResult or to the static LegacyClient extract methods. The
 * tests cover request-code matching, answers that end as NO_RESULT, and the placeholder results
 * built when no answer arrives.
 */
package eu.quamera.lab.smartpos.sdk.client

import android.app.Activity
import android.content.Intent
import android.os.ParcelUuid
import eu.quamera.lab.smartpos.sdk.SelectionApp
import eu.quamera.lab.smartpos.sdk.payload.AuxString
import eu.quamera.lab.smartpos.sdk.payload.PaymentData
import eu.quamera.lab.smartpos.sdk.payload.PaymentResult
import eu.quamera.lab.smartpos.sdk.payload.PaymentStatus
import eu.quamera.lab.smartpos.sdk.payload.RefundData
import eu.quamera.lab.smartpos.sdk.payload.RefundResult
import eu.quamera.lab.smartpos.sdk.payload.RefundStatus
import eu.quamera.lab.smartpos.sdk.payload.ReversalStatus
import eu.quamera.lab.smartpos.sdk.payload.TargetMethod
import eu.quamera.lab.smartpos.sdk.payload.TransactionPayload
import eu.quamera.lab.smartpos.sdk.payload.TransactionStatusRequest
import eu.quamera.lab.smartpos.sdk.payload.TransactionStatusRequest.TransactionStatusRequestInfo
import eu.quamera.lab.smartpos.sdk.payload.TransactionStatusRequest.TransactionStatusRequestType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class LegacyTest {
    private val client = NetsClient.get()
    /**
     * Pairs of intent and request code that the start functions append to; each test takes the
     * first pair with removeAt(0), so requests are answered in the order they were started.
     */
    private val started = mutableListOf<Pair<Intent, Int>>()

    private fun payment() = PaymentData.Builder().amount(1200).vat(300).currency("EUR").build()

    @Suppress("DEPRECATION")
    @Test
    fun legacyPaymentAndStatusFlows() {
        var result: PaymentResult? = null
        val payments = client.legacyPaymentManager(StartFunctionWrapper { intent, code -> started += intent to code })
            .register { result = it }
        val data = payment()
        payments.process(data)
        val (request, code) = started.removeAt(0)
        val answer = SelectionApp.run(request)
        // A request code one off from the started one must be ignored, so result stays null until
        // the matching code is passed.
        payments.handleResult(code + 1, answer.resultCode, answer.resultData)
        assertNull("another manager's result is left alone", result)
        payments.handleResult(code, answer.resultCode, answer.resultData)
        assertEquals(PaymentStatus.PAYED, result!!.status)
        assertEquals(data, result!!.data)

        var status: TransactionPayload? = null
        val statuses = client.legacyStatusManager { intent, c -> started += intent to c }.register { status = it }
        statuses.process(TransactionStatusRequest.Builder().uuid(data.uuid)
            .type(TransactionStatusRequestType.PAYMENT).info(TransactionStatusRequestInfo.RESULT).build())
        val (statusRequest, statusCode) = started.removeAt(0)
        val statusAnswer = SelectionApp.run(statusRequest)
        statuses.handleResult(statusCode, statusAnswer.resultCode, statusAnswer.resultData)
        // The status request names the payment's uuid, and its answer equals the earlier
        // PaymentResult, so the selection app must still know that payment when this later run
        // happens.
        assertEquals(result, status)
    }

    @Test
    fun onlyResultCodeTwoCarriesTheAnswer() {
        var result: RefundResult? = null
        val refunds = client.legacyRefundManager { intent, code -> started += intent to code }.register { result = it }
        val data = RefundData.Builder().amount(100).vat(0).currency("EUR").method(TargetMethod.CARD).build()
        refunds.process(data)
        val (request, code) = started.removeAt(0)
        val answer = SelectionApp.run(request)
        // RESULT_OK with the genuine answer data still yields NO_RESULT, keeping the request's
        // uuid and the cause "no response".
        refunds.handleResult(code, Activity.RESULT_OK, answer.resultData)
        assertEquals(RefundStatus.NO_RESULT, result!!.status)
        assertEquals(data.uuid, result!!.uuid)
        assertEquals(AuxString("no response"), result!!.aux["cause"])
        // Cleared so the next assertion proves the callback fired a second time.
        result = null
        // Result code 2 with an intent that lacks the answer also ends as NO_RESULT.
        refunds.handleResult(code, 2, Intent().putExtra("unrelated", 1))
        assertEquals(RefundStatus.NO_RESULT, result!!.status)
    }

    @Test
    fun legacyClientBuildsIntentsAndReadsAnswers() {
        val data = payment()
        val intent = LegacyClient.paymentIntent(data)
        assertEquals("eu.quamera.lab.smartpos.sdk.PAYMENT_ACTION", intent.action)
        assertEquals("eu.quamera.lab.smartpos.selection", intent.`package`)
        val answer = SelectionApp.run(intent)
        val result = LegacyClient.extractPaymentResult(answer.resultData, answer.resultCode)
        assertEquals(data.uuid, result.uuid)
        assertEquals(PaymentStatus.PAYED, result.status)

        // The reversal request is built from the payment result. The result code 2 is passed by
        // hand instead of the run's own code, and the reversal's data is the whole PaymentResult.
        val reversal = LegacyClient.extractReversalResult(SelectionApp.run(LegacyClient.reversalIntent(result)).resultData, 2)
        assertEquals(ReversalStatus.SUCCESS, reversal.status)
        assertEquals(result, reversal.data)
    }

    @Suppress("DEPRECATION")
    @Test
    fun missingAnswersGiveNoResponseResults() {
        // With neither an answer nor request data, the result is made up: method CRASH, currency
        // "N/A", and data sharing the result's uuid.
        val fromScratch = LegacyClient.extractPaymentResult(null, 2)
        assertEquals(PaymentStatus.NO_RESULT, fromScratch.status)
        assertEquals(TargetMethod.CRASH, fromScratch.method)
        assertEquals(fromScratch.uuid, fromScratch.data.uuid)
        assertEquals("N/A", fromScratch.data.currency)

        // Passing the request data lets the later reversal take its uuid, even though the answer
        // intent is empty.
        val paid = LegacyClient.extractPaymentResult(Intent(), Activity.RESULT_CANCELED, payment())
        val reversal = LegacyClient.extractReversalResult(null, 2, paid)
        assertEquals(ReversalStatus.MISSING, reversal.status)
        assertEquals(paid.uuid, reversal.uuid)

        assertEquals(TransactionPayload.NoPayload(), LegacyClient.extractStatusResult(null, 2))

        val uuid = ParcelUuid(UUID.randomUUID())
        // Result code 0 with a null answer: the uuid comes from the argument, the cause is filed
        // under TargetMethod.CRASH, and the timestamp is filled with a positive value.
        val endOfDay = LegacyClient.extractEodResult(null, 0, uuid)
        assertEquals(uuid.uuid, endOfDay.uuid)
        assertEquals(AuxString("no response"), endOfDay.aux[TargetMethod.CRASH]!!["cause"])
        assertTrue(endOfDay.epochTimestamp > 0)
    }
}
