package examples

import android.os.Bundle
import androidx.activity.ComponentActivity
import eu.quamera.lab.smartpos.sdk.SelectionApp
import eu.quamera.lab.smartpos.sdk.client.NetsClient
import eu.quamera.lab.smartpos.sdk.client.PaymentManager
import eu.quamera.lab.smartpos.sdk.payload.PaymentData
import eu.quamera.lab.smartpos.sdk.utility.printer.SlipPrinterUtility
import eu.quamera.lab.smartpos.sdk.utility.printer.SlipPrinterUtility.SlipFlag
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Pays EUR 12.50 (VAT 2.50) from an activity through the selection app (its stand-in answers)
 * and prints the customer receipt of the answer as text.
 */
@RunWith(RobolectricTestRunner::class)
class SmartPosPaymentExample {

    class CheckoutActivity : ComponentActivity() {
        lateinit var payments: PaymentManager

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            payments = NetsClient.get().paymentManager(this).register { result ->
                println("Payment ${result.uuid}: ${result.status} by ${result.method}")
                println(SlipPrinterUtility(this).getCustomerReceipt(result, false, SlipFlag.INCLUDE_MERCHANT_HEADER))
            }
        }
    }

    @Test
    fun payAndPrintTheCustomerReceipt() {
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java).setup().get()
        checkout.payments.process(PaymentData.Builder().amount(1000).vat(250).currency("EUR"))
        // The selection app takes the payment and answers the activity.
        SelectionApp.answer(checkout)
    }
}
