/*
 * Turns the three slip options into SlipFlag arrays and forwards them, with the payload and the
 * copy marker, to SlipPrinterUtility, either to get a slip's text or to print it. The payment,
 * reversal and refund variants fix the option that does not apply to them and call the general get
 * or print methods. isReal and free forward to the same SlipPrinterUtility. The companion helpers
 * tell whether a payload has any slip and whether a method is not CRASH.
 */
package eu.quamera.lab.smartpos.sdk.utility.printer

import android.content.Context
import eu.quamera.lab.smartpos.sdk.payload.ReceiptSlipPayload
import eu.quamera.lab.smartpos.sdk.payload.TargetMethod
import eu.quamera.lab.smartpos.sdk.utility.printer.SlipPrinterUtility.SlipFlag

/**
 * Prints or returns the receipt slips that the selection app sent with a result, through
 * [SlipPrinterUtility]; the payload's type picks the payment/reversal or the refund layout.
 */
class GenericSlipPrinter @JvmOverloads constructor(
    private val payload: ReceiptSlipPayload,
    context: Context,
    private val isCopy: Boolean,
    utility: PrinterUtility = PrinterUtility()
) : SlipPrinter {

    /**
     * One SlipPrinterUtility is made per printer from the context and the PrinterUtility; every
     * get, print, isReal and free call goes through it.
     */
    private val slips = SlipPrinterUtility(context, utility)

    /**
     * Keeps the flags whose option is true, in a fixed order. For example, recipient true,
     * signature false and header true give RECIPIENT_INFO then INCLUDE_MERCHANT_HEADER, and all
     * false gives an empty array.
     */
    private fun flags(recipient: Boolean, signature: Boolean, header: Boolean) = listOfNotNull(
        SlipFlag.RECIPIENT_INFO.takeIf { recipient },
        SlipFlag.REQUIRE_SIGNATURE_IF_AVAILABLE.takeIf { signature },
        SlipFlag.INCLUDE_MERCHANT_HEADER.takeIf { header }
    ).toTypedArray()

    /**
     * The get methods return the slip text; the print methods below pass the same flags to the
     * print calls instead.
     */
    override fun getCustomerSlip(printRecipientLine: Boolean, requireSignatureIfAvailable: Boolean, includeMerchantHeader: Boolean): String =
        slips.getCustomerReceipt(payload, isCopy, *flags(printRecipientLine, requireSignatureIfAvailable, includeMerchantHeader))

    override fun getMerchantSlip(printRecipientLine: Boolean, requireSignatureIfAvailable: Boolean, includeMerchantHeader: Boolean): String =
        slips.getMerchantReceipt(payload, isCopy, *flags(printRecipientLine, requireSignatureIfAvailable, includeMerchantHeader))

    override fun printCustomerSlip(printRecipientLine: Boolean, requireSignatureIfAvailable: Boolean, includeMerchantHeader: Boolean) =
        slips.printCustomerReceipt(payload, isCopy, *flags(printRecipientLine, requireSignatureIfAvailable, includeMerchantHeader))

    override fun printMerchantSlip(printRecipientLine: Boolean, requireSignatureIfAvailable: Boolean, includeMerchantHeader: Boolean) =
        slips.printMerchantReceipt(payload, isCopy, *flags(printRecipientLine, requireSignatureIfAvailable, includeMerchantHeader))

    /**
     * The payment variants, for get and print alike, always pass the signature option as false.
     */
    override fun getCustomerPaymentSlip(printRecipientLine: Boolean, includeMerchantHeader: Boolean) =
        getCustomerSlip(printRecipientLine, false, includeMerchantHeader)

    override fun getMerchantPaymentSlip(printRecipientLine: Boolean, includeMerchantHeader: Boolean) =
        getMerchantSlip(printRecipientLine, false, includeMerchantHeader)

    /**
     * Reversal slips take the same options as payment slips and also pass signature as false.
     */
    override fun getCustomerReversalSlip(printRecipientLine: Boolean, includeMerchantHeader: Boolean) =
        getCustomerSlip(printRecipientLine, false, includeMerchantHeader)

    override fun getMerchantReversalSlip(printRecipientLine: Boolean, includeMerchantHeader: Boolean) =
        getMerchantSlip(printRecipientLine, false, includeMerchantHeader)

    /**
     * Refund slips always drop the recipient line and keep the signature option. For example,
     * requireSignatureIfAvailable true and header false give only REQUIRE_SIGNATURE_IF_AVAILABLE.
     */
    override fun getCustomerRefundSlip(requireSignatureIfAvailable: Boolean, includeMerchantHeader: Boolean) =
        getCustomerSlip(false, requireSignatureIfAvailable, includeMerchantHeader)

    override fun getMerchantRefundSlip(requireSignatureIfAvailable: Boolean, includeMerchantHeader: Boolean) =
        getMerchantSlip(false, requireSignatureIfAvailable, includeMerchantHeader)

    override fun printCustomerPaymentSlip(printRecipientLine: Boolean, includeMerchantHeader: Boolean) =
        printCustomerSlip(printRecipientLine, false, includeMerchantHeader)

    override fun printMerchantPaymentSlip(printRecipientLine: Boolean, includeMerchantHeader: Boolean) =
        printMerchantSlip(printRecipientLine, false, includeMerchantHeader)

    override fun printCustomerReversalSlip(printRecipientLine: Boolean, includeMerchantHeader: Boolean) =
        printCustomerSlip(printRecipientLine, false, includeMerchantHeader)

    override fun printMerchantReversalSlip(printRecipientLine: Boolean, includeMerchantHeader: Boolean) =
        printMerchantSlip(printRecipientLine, false, includeMerchantHeader)

    override fun printCustomerRefundSlip(requireSignatureIfAvailable: Boolean, includeMerchantHeader: Boolean) =
        printCustomerSlip(false, requireSignatureIfAvailable, includeMerchantHeader)

    override fun printMerchantRefundSlip(requireSignatureIfAvailable: Boolean, includeMerchantHeader: Boolean) =
        printMerchantSlip(false, requireSignatureIfAvailable, includeMerchantHeader)

    override fun isReal(): Boolean = slips.isReal

    override fun free() = slips.free()

    /**
     * hasReceipt is true when at least one of the two slips is set; isApplicable is false only for
     * CRASH.
     */
    companion object {
        /**
         * Whether the payload carries a customer or a merchant slip.
         */
        @JvmStatic
        fun hasReceipt(payload: ReceiptSlipPayload): Boolean =
            payload.customerReceiptSlip != null || payload.merchantReceiptSlip != null

        /**
         * Every method but CRASH, which marks a result made up when no answer came.
         */
        @JvmStatic
        fun isApplicable(method: TargetMethod): Boolean = method != TargetMethod.CRASH
    }
}
