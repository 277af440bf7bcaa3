/*
 * Builds one error slip and uses it for every customer and merchant payment, refund, reversal and
 * generic slip call, whatever flags are passed. Each print method builds the page through
 * errorSlip and prints it with the shared PrinterUtility. Each get method builds the same page,
 * then reads the text receipt and clears the buffer. The cause text is read from the payload at
 * construction, so a payload without it fails before any slip is made. free releases the utility
 * with the stored context.
 */
package eu.quamera.lab.smartpos.sdk.utility.printer

import android.content.Context
import eu.quamera.lab.smartpos.R
import eu.quamera.lab.smartpos.sdk.payload.AuxPayload
import java.util.Locale

/**
 * Printer in case terminal is in an error state.
 * This slip simply will notify the user the terminal is in error state and display the cause from the payload.
 */
class ErrorSlipPrinter(
        payload: AuxPayload,
        private val context: Context,
        private val locale: Locale = Locale.GERMANY,
        private val utility: PrinterUtility = PrinterUtility()
) : SlipPrinter {

    private val font = Printer.Font.MONOSPACE
    private val size = 20

    /**
     * When the cause key is missing or null, the constructor throws MissingReceiptException. Any
     * other value becomes text through toString.
     */
    private val cause: String = payload.aux["cause"]?.toString() ?: throw MissingReceiptException()

    /**
     * Delegates to the utility's isReal flag.
     */
    override fun isReal(): Boolean = utility.isReal

    override fun printCustomerPaymentSlip(printRecipientLine: Boolean, includeMerchantHeader: Boolean) {
        printErrorSlip()
    }

    override fun printMerchantPaymentSlip(printRecipientLine: Boolean, includeMerchantHeader: Boolean) {
        printErrorSlip()
    }

    override fun printCustomerRefundSlip(requireSignatureIfAvailable: Boolean, includeMerchantHeader: Boolean) {
        printErrorSlip()
    }

    override fun printMerchantRefundSlip(requireSignatureIfAvailable: Boolean, includeMerchantHeader: Boolean) {
        printErrorSlip()
    }

    override fun printCustomerReversalSlip(printRecipientLine: Boolean, includeMerchantHeader: Boolean) {
        printErrorSlip()
    }

    override fun printMerchantReversalSlip(printRecipientLine: Boolean, includeMerchantHeader: Boolean) {
        printErrorSlip()
    }

    override fun getCustomerPaymentSlip(printRecipientLine: Boolean, includeMerchantHeader: Boolean): String {
        return getErrorSlip()
    }

    override fun getMerchantPaymentSlip(printRecipientLine: Boolean, includeMerchantHeader: Boolean): String {
        return getErrorSlip()
    }

    override fun getCustomerRefundSlip(requireSignatureIfAvailable: Boolean, includeMerchantHeader: Boolean): String {
        return getErrorSlip()
    }

    override fun getMerchantRefundSlip(requireSignatureIfAvailable: Boolean, includeMerchantHeader: Boolean): String {
        return getErrorSlip()
    }

    override fun getCustomerReversalSlip(printRecipientLine: Boolean, includeMerchantHeader: Boolean): String {
        return getErrorSlip()
    }

    override fun getMerchantReversalSlip(printRecipientLine: Boolean, includeMerchantHeader: Boolean): String {
        return getErrorSlip()
    }

    override fun free() {
        utility.free(context = context)
    }

    override fun printCustomerSlip(printRecipientLine: Boolean, requireSignatureIfAvailable: Boolean, includeMerchantHeader: Boolean) {
        printErrorSlip()
    }

    override fun printMerchantSlip(printRecipientLine: Boolean, requireSignatureIfAvailable: Boolean, includeMerchantHeader: Boolean) {
        printErrorSlip()
    }

    override fun getCustomerSlip(printRecipientLine: Boolean, requireSignatureIfAvailable: Boolean, includeMerchantHeader: Boolean): String {
        return getErrorSlip()
    }

    override fun getMerchantSlip(printRecipientLine: Boolean, requireSignatureIfAvailable: Boolean, includeMerchantHeader: Boolean): String {
        return getErrorSlip()
    }

    /**
     * Lays out the slip from top to bottom: a starred banner around the error title, a gap, the
     * explanation, a thin rule, another gap, then the cause left-aligned. The page is added to the
     * shared utility on each call, and the utility itself is returned so callers can print it or
     * read its receipt.
     */
    private fun errorSlip(): PrinterUtility {
        val page = Page()
        // Word wrap and styling are 0. With size 20, the default line height of 20 is raised to 25
        // by the minimum in Centered.
        val factory = CenteredFactory(size, 0, 0, font)
        page += factory.invoke(STARS)
        page += factory.invoke(context.getString(R.string.nets_sdk_printer_terminal_error))
        page += factory.invoke(STARS)
        // With size 20 this leaves a 40-unit gap.
        page += Empty(2 * size)
        page += factory.invoke(context.getString(R.string.nets_sdk_printer_terminal_error_expl))
        page += HorizontalLine(HorizontalLine.Thickness.THIN)
        page += Empty(size)
        page += Left(cause, size, 128, 0, font)
        utility.addPage(page)
        return utility
    }

    private fun printErrorSlip() {
        errorSlip().print(true, 250L, context)
    }

    /**
     * The receipt is read before clearBuffer, so the page that errorSlip just added is not left in
     * the utility for a later call.
     */
    private fun getErrorSlip(): String {
        val printer = errorSlip()
        val receipt = printer.receipt
        printer.clearBuffer()
        return receipt
    }

    private companion object {
        private const val STARS = "**************************"
    }
}
