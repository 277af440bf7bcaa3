/*
 * Tests receipt rendering in three places: SlipPrinterUtility turning payment and refund results
 * into text or printed pages, SlipPrinter choosing a printer class from the result, and
 * PrinterUtility laying out single lines. The slip fixture mixes one plain total with a recipient
 * line, a merchant header, a copy notice and two signature lines. That lets each test see which
 * special lines the flags and receipt kind let through. Printed pages are read back from
 * CtPrint.printed(), a list that grows with each print.
 */
package eu.quamera.lab.smartpos.sdk.utility.printer

import CTOS.CtPrint
import eu.quamera.lab.smartpos.sdk.client.LegacyClient
import eu.quamera.lab.smartpos.sdk.payload.DoubleReceiptSlipLine
import eu.quamera.lab.smartpos.sdk.payload.EmptyReceiptSlipLine
import eu.quamera.lab.smartpos.sdk.payload.PaymentData
import eu.quamera.lab.smartpos.sdk.payload.PaymentResult
import eu.quamera.lab.smartpos.sdk.payload.PaymentStatus
import eu.quamera.lab.smartpos.sdk.payload.ReceiptSlip
import eu.quamera.lab.smartpos.sdk.payload.RefundData
import eu.quamera.lab.smartpos.sdk.payload.RefundResult
import eu.quamera.lab.smartpos.sdk.payload.RefundStatus
import eu.quamera.lab.smartpos.sdk.payload.SimpleReceiptSlipLine
import eu.quamera.lab.smartpos.sdk.payload.TargetMethod
import eu.quamera.lab.smartpos.sdk.utility.printer.SlipPrinterUtility.SlipFlag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PrinterTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The numbers 0 to 6 order the output: the recipient line is first in the list but comes out
     * last because it carries 6.
     */
    private val slip = ReceiptSlip(listOf(
        SimpleReceiptSlipLine("CARDHOLDER'S COPY", 6, ReceiptSlip.Alignment.CENTER, isRecipientLine = true),
        SimpleReceiptSlipLine("SHOP", 0, ReceiptSlip.Alignment.CENTER, isMerchantHeader = true),
        DoubleReceiptSlipLine("TOTAL", "EUR 15.00", 1),
        SimpleReceiptSlipLine("COPY", 2, ReceiptSlip.Alignment.CENTER, isCopyNotice = true),
        EmptyReceiptSlipLine(3, isSignatureLine = true),
        SimpleReceiptSlipLine("SIGN HERE", 4, ReceiptSlip.Alignment.LEFT, isSignatureLine = true)
    ))
    private val data = PaymentData.Builder().amount(1200).vat(300).currency("EUR").build()
    private val payment = PaymentResult.Builder().status(PaymentStatus.PAYED).method(TargetMethod.CARD).epochTimestamp(1)
        .customerReceiptSlip(slip).merchantReceiptSlip(slip).data(data).build()
    private val refund = RefundResult.Builder().status(RefundStatus.REFUNDED).method(TargetMethod.CARD).epochTimestamp(1)
        .customerReceiptSlip(slip).merchantReceiptSlip(slip)
        .data(RefundData.Builder().amount(100).vat(0).currency("EUR").method(TargetMethod.CARD).build()).build()

    @Test
    fun customerReceiptAsText() {
        val text = SlipPrinterUtility(context).getCustomerReceiptAsList(payment, false)
        // Without flags only the total survives, padded to 32 characters: 5 for TOTAL, 18 spaces
        // and 9 for the amount.
        assertEquals(listOf("TOTAL" + " ".repeat(18) + "EUR 15.00"), text)
        val copy = SlipPrinterUtility(context).getCustomerReceipt(payment, true, SlipFlag.RECIPIENT_INFO, SlipFlag.INCLUDE_MERCHANT_HEADER)
        // With true and the two flags, the header, copy notice and recipient line return, ordered
        // by their numbers; trim strips the alignment padding.
        assertEquals(listOf("SHOP", text[0], "COPY", "CARDHOLDER'S COPY"), copy.lines().map { it.trim() })
    }

    @Test
    fun signatureLinesFollowTheCopyAndKind() {
        val utility = SlipPrinterUtility(context)
        // Signature lines appear on a payment's merchant copy and on a refund's customer copy. A
        // refund's merchant copy shows them only with REQUIRE_SIGNATURE_IF_AVAILABLE, and
        // DIGITAL_COPY_ONLY drops them from the payment's merchant copy.
        assertTrue(utility.getMerchantReceipt(payment, false).contains("SIGN HERE"))
        assertFalse(utility.getCustomerReceipt(payment, false).contains("SIGN HERE"))
        assertFalse(utility.getMerchantReceipt(refund, false).contains("SIGN HERE"))
        assertTrue(utility.getMerchantReceipt(refund, false, SlipFlag.REQUIRE_SIGNATURE_IF_AVAILABLE).contains("SIGN HERE"))
        assertTrue(utility.getCustomerReceipt(refund, false).contains("SIGN HERE"))
        assertFalse(utility.getMerchantReceipt(payment, false, SlipFlag.DIGITAL_COPY_ONLY).contains("SIGN HERE"))
    }

    @Test
    fun printSendsTheReceiptToThePrinter() {
        // The count is taken before printing, so pages printed earlier don't affect the check for
        // exactly one new page.
        val printed = CtPrint.printed().size
        SlipPrinterUtility(context).printCustomerReceipt(payment, false, SlipFlag.INCLUDE_MERCHANT_HEADER)
        assertEquals(printed + 1, CtPrint.printed().size)
        val page = CtPrint.printed().last()
        // The page holds only the header and the total; the total's entry has a "0,25: " prefix
        // before its text.
        assertEquals(2, page.size)
        assertTrue(page[0].endsWith("SHOP"))
        assertTrue(page[1].startsWith("0,25: TOTAL"))
    }

    @Test
    fun slipPrinterChoosesByReceiptAndCause() {
        assertTrue(SlipPrinter.getInstance(payment, context, false) is GenericSlipPrinter)
        assertTrue(SlipPrinter.getInstance(payment, context, false)!!.getCustomerPaymentSlip().contains("EUR 15.00"))
        // A result extracted from a null answer with code 0 gets an ErrorSlipPrinter, whose slip
        // names the terminal error and the "no response" cause.
        val noAnswer = LegacyClient.extractPaymentResult(null, 0, data)
        val error = SlipPrinter.getInstance(noAnswer, context, false)
        assertTrue(error is ErrorSlipPrinter)
        val text = error!!.getCustomerSlip()
        assertTrue(text.contains("Terminal error"))
        assertTrue(text.contains("no response"))
        val crashWithReceipt = PaymentResult.Builder().status(PaymentStatus.NO_RESULT).method(TargetMethod.CRASH)
            .epochTimestamp(1).customerReceiptSlip(slip).data(data).build()
        // A NO_RESULT crash that does carry a receipt slip gets no printer at all.
        assertNull(SlipPrinter.getInstance(crashWithReceipt, context, false))
    }

    /**
     * Lays the given lines out as one page and returns the rendered rows.
     */
    private fun layout(vararg lines: Line) = PrinterUtility().apply { addPage(lines.toList()) }.receiptAsList

    @Test
    fun linesWrapByTheirFlags() {
        val text = "the quick brown fox jumps over the lazy dog again"
        // With 20 as the second argument, rows hold at most 32 characters; adding the next word
        // "the" would make the first row 34. Going by the expected rows, flag 0x80 indents the
        // continuation by two spaces, 2 cuts the text at 32 characters, 4 cuts at 31 and adds an
        // ellipsis, and 1 keeps the whole text in one row.
        assertEquals(listOf("the quick brown fox jumps over", "the lazy dog again"), layout(Left(text, 20, 0, 0)))
        assertEquals(listOf("the quick brown fox jumps over", "  the lazy dog again"), layout(Left(text, 20, 0x80, 0)))
        assertEquals(listOf(text.take(32)), layout(Left(text, 20, 2, 0)))
        assertEquals(listOf(text.take(31) + "…"), layout(Left(text, 20, 4, 0)))
        assertEquals(listOf(text), layout(Left(text, 20, 1, 0)))
        // With 32 as the second argument, rows break before 20 characters: "the quick brown fox"
        // is 19, and adding " jumps" would make 25.
        assertEquals(listOf("the quick brown fox", "jumps over the lazy", "dog again"), layout(Left(text, 32, 0, 0)))
    }

    @Test
    fun linesAlign() {
        // At the 32-character width, right alignment pads "ab" with 30 spaces and centring pads it
        // with (32 - 2) / 2 = 15. The thin line fills all 32 columns, and Empty gives an empty
        // row.
        assertEquals(listOf(" ".repeat(30) + "ab", " ".repeat(15) + "ab", "-".repeat(32), ""),
            layout(Right("ab", 20, 0, 0), Centered("ab", 20, 0, 0), HorizontalLine(HorizontalLine.Thickness.THIN), Empty(20)))
        val left = "a long description of the item"
        val right = "EUR 1234.00"
        // The 30-character left text and the 11-character amount together overflow 32, so the
        // amount moves to its own row, padded with 21 spaces.
        assertEquals(listOf(left, " ".repeat(21) + right), layout(LeftRight(left, right, 20, 0, 0)))
        // With 8, the left text wraps and the amount joins the last row: 11 + 10 spaces + 11 = 32.
        // Adding 0x40 puts the amount on the first row instead: 18 + 3 spaces + 11.
        assertEquals(listOf("a long description", "of the item          EUR 1234.00"), layout(LeftRight(left, right, 20, 8, 0)))
        assertEquals(listOf("a long description   EUR 1234.00", "of the item"),
            layout(LeftRight(left, right, 20, 8 or 0x40, 0)))
    }
}
