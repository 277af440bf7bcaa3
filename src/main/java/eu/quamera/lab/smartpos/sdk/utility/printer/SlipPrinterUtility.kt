package eu.quamera.lab.smartpos.sdk.utility.printer

import android.content.Context
import eu.quamera.lab.smartpos.sdk.payload.PaymentResult
import eu.quamera.lab.smartpos.sdk.payload.ReceiptSlip
import eu.quamera.lab.smartpos.sdk.payload.ReceiptSlipPayload
import eu.quamera.lab.smartpos.sdk.payload.RefundResult
import eu.quamera.lab.smartpos.sdk.payload.ReversalResult

/**
 * Util class to print receipts for payments and refunds.
 */
class SlipPrinterUtility @JvmOverloads constructor(
    private val context: Context,
    private val utility: PrinterUtility = PrinterUtility()
) {

    /**
     * Control flags for printing the receipts slip.
     */
    enum class SlipFlag {
        /**
         * Only read for payment and reversal slips. Refund slips ignore it.
         */
        RECIPIENT_INFO,
        /**
         * Only read for refund slips. Payment and reversal slips ignore it.
         */
        REQUIRE_SIGNATURE_IF_AVAILABLE,
        DIGITAL_COPY_ONLY,
        INCLUDE_MERCHANT_HEADER
    }

    /**
     * @see [PrinterUtility.isReal]
     */
    val isReal: Boolean get() = utility.isReal

    /**
     * Status of the underlying printer.
     * @see [PrinterUtility.status]
     */
    val status: Printer.Status get() = utility.status

    // ---------------------
    // - Print/get methods -
    // ---------------------

    fun printCustomerReceipt(
        payload: ReceiptSlipPayload,
        isCopy: Boolean,
        clear: Boolean = true,
        vararg flags: SlipFlag
    ) {
        // Nothing is printed when the payload has no customer slip
        val receipt = payload.customerReceiptSlip ?: return
        // true selects the cardholder copy. The buffer is built before printing, because print
        // sends whatever the utility currently holds.
        prepUtility(payload, receipt, isCopy, true, flags)
        // Every print uses the same PRINT_TIMEOUT. clear is passed through to the utility.
        utility.print(clear, PRINT_TIMEOUT, context)
    }

    /**
     * Lets callers pass flags without naming clear, which is then always true.
     */
    fun printCustomerReceipt(payload: ReceiptSlipPayload, isCopy: Boolean, vararg flags: SlipFlag) =
        printCustomerReceipt(payload, isCopy, true, *flags)

    fun printMerchantReceipt(
        payload: ReceiptSlipPayload,
        isCopy: Boolean,
        clear: Boolean = true,
        vararg flags: SlipFlag
    ) {
        // Nothing is printed when the payload has no merchant slip
        val receipt = payload.merchantReceiptSlip ?: return
        // false selects the merchant copy.
        prepUtility(payload, receipt, isCopy, false, flags)
        utility.print(clear, PRINT_TIMEOUT, context)
    }

    /**
     * Same as the customer variant: clear is always true here.
     */
    fun printMerchantReceipt(payload: ReceiptSlipPayload, isCopy: Boolean, vararg flags: SlipFlag) =
        printMerchantReceipt(payload, isCopy, true, *flags)

    /**
     * Returns an empty string when the payload has no customer slip.
     */
    fun getCustomerReceipt(
        payload: ReceiptSlipPayload,
        isCopy: Boolean,
        clear: Boolean = true,
        vararg flags: SlipFlag
    ): String = get(
        payload,
        isCopy,
        true,
        clear,
        { it.customerReceiptSlip },
        "",
        { printBuffer -> printBuffer.receipt },
        flags
    )

    /**
     * Overload with clear fixed to true, so flags can be passed positionally.
     */
    fun getCustomerReceipt(payload: ReceiptSlipPayload, isCopy: Boolean, vararg flags: SlipFlag) =
        getCustomerReceipt(payload, isCopy, true, *flags)

    fun getMerchantReceipt(
        payload: ReceiptSlipPayload,
        isCopy: Boolean,
        clear: Boolean = true,
        vararg flags: SlipFlag
    ): String = get(
        payload,
        isCopy,
        false,
        clear,
        { it.merchantReceiptSlip },
        "",
        { printBuffer -> printBuffer.receipt },
        flags
    )

    fun getMerchantReceipt(payload: ReceiptSlipPayload, isCopy: Boolean, vararg flags: SlipFlag) =
        getMerchantReceipt(payload, isCopy, true, *flags)

    /**
     * Returns an empty list when the payload has no customer slip.
     */
    fun getCustomerReceiptAsList(
        payload: ReceiptSlipPayload,
        isCopy: Boolean,
        clear: Boolean = true,
        vararg flags: SlipFlag
    ): List<String> = get(
        payload,
        isCopy,
        true,
        clear,
        { it.customerReceiptSlip },
        emptyList(),
        { printBuffer -> printBuffer.receiptAsList },
        flags
    )

    fun getCustomerReceiptAsList(
        payload: ReceiptSlipPayload,
        isCopy: Boolean,
        vararg flags: SlipFlag
    ) = getCustomerReceiptAsList(payload, isCopy, true, *flags)

    /**
     * Unlike its siblings, clear has no default here. The overload below supplies true.
     */
    fun getMerchantReceiptAsList(
        payload: ReceiptSlipPayload,
        isCopy: Boolean,
        clear: Boolean,
        vararg flags: SlipFlag
    ): List<String> = get(
        payload,
        isCopy,
        false,
        clear,
        { it.merchantReceiptSlip },
        emptyList(),
        { printBuffer -> printBuffer.receiptAsList },
        flags
    )

    /**
     * Overload with clear fixed to true, so flags can be passed positionally.
     */
    fun getMerchantReceiptAsList(
        payload: ReceiptSlipPayload,
        isCopy: Boolean,
        vararg flags: SlipFlag
    ) = getMerchantReceiptAsList(payload, isCopy, true, *flags)

    // -------------------
    // - Other functions -
    // -------------------

    /**
     * Arranges to terminate the printing service so that calls made to the same printer module
     * instance do not throw an exception. This needs to be called in order to properly terminate
     * the service connection (i.e. in the "onDestroy()" method of the main activity) to prevent
     * activity leaks.
     *
     * @see [PrinterUtility.free]
     */
    fun free() = utility.free(context = context)

    // ---------------------
    // - Private functions -
    // ---------------------

    private inline fun <T> get(
        payload: ReceiptSlipPayload,
        isCopy: Boolean,
        cardholderVersion: Boolean,
        clear: Boolean,
        getReceipt: (ReceiptSlipPayload) -> ReceiptSlip?,
        defaultReturn: T,
        getResult: (PrinterUtility) -> T,
        flags: Array<out SlipFlag>
    ): T {

        // When the payload has no slip of the requested kind, the default is returned and the
        // buffer is neither built nor cleared.
        val receipt = getReceipt.invoke(payload) ?: return defaultReturn

        prepUtility(payload, receipt, isCopy, cardholderVersion, flags)
        // The result is read before the buffer is cleared. With clear set to false, the built slip
        // stays in the buffer for a later call.
        val result = getResult.invoke(utility)
        if (clear) {
            utility.clearBuffer()
        }
        return result
    }

    /**
     * Builds the slip into the shared utility buffer. Payload types other than the three matched
     * here build nothing, so the buffer keeps whatever it held before.
     */
    private fun prepUtility(
        payload: ReceiptSlipPayload,
        receipt: ReceiptSlip,
        isCopy: Boolean,
        cardholderVersion: Boolean,
        flags: Array<out SlipFlag>
    ) {

        // Build buffer depending on the result type
        when (payload) {

            is PaymentResult,
            is ReversalResult -> paymentReversalSlip(
                utility,
                receipt,
                // Control flags for printing the receipts slip.
                printRecipientLine = flags.contains(SlipFlag.RECIPIENT_INFO),
                // Print cardholder copy or merchant copy?
                cardholderVersion = cardholderVersion,
                // if true, print duplicate / copy, otherwise print original
                isCopy = isCopy,
                tag = "Nets.SlipPrinterUtil",
                // If true, no receipt copy is printed, only persisted
                isDigital = flags.contains(SlipFlag.DIGITAL_COPY_ONLY),
                // If true, merchant info added to header (only used on customer receipts)
                includeHeader = flags.contains(SlipFlag.INCLUDE_MERCHANT_HEADER)
            )

            is RefundResult -> refundSlip(
                utility,
                receipt,
                // Control flags for printing the receipts slip.
                requireSignatureIfAvailable = flags.contains(SlipFlag.REQUIRE_SIGNATURE_IF_AVAILABLE),
                // Print cardholder copy or merchant copy?
                cardholderVersion = cardholderVersion,
                // if true, print duplicate / copy, otherwise print original
                isCopy = isCopy,
                tag = "Nets.SlipPrinterUtil",
                // If true, no receipt copy is printed, only persisted
                isDigital = flags.contains(SlipFlag.DIGITAL_COPY_ONLY),
                // If true, merchant info added to header (only used on customer receipts)
                includeHeader = flags.contains(SlipFlag.INCLUDE_MERCHANT_HEADER)
            )
        }
    }

    private companion object {
        @Deprecated("Use Timber logger instead")
        private const val TAG = "Nets.SlipPrinterUtil"
        /**
         * Passed as the timeout to every print call in this class.
         */
        private const val PRINT_TIMEOUT = 250L
    }
}
