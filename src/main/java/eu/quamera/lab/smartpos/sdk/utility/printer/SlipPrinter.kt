package eu.quamera.lab.smartpos.sdk.utility.printer

import android.content.Context
import eu.quamera.lab.smartpos.sdk.payload.ResultPayload
import eu.quamera.lab.smartpos.sdk.payload.ReversalResult
import java.util.Locale

/**
 * Slip printer for formatting and printing or returning slip text
 */
interface SlipPrinter {
    companion object {
        /**
         * Creates a [SlipPrinter] for the given payload; or null.
         * A [GenericSlipPrinter] is returned when the payload has a receipt for an applicable method,
         * an [ErrorSlipPrinter] when the payload carries a "cause", otherwise null.
         *
         * @param payload the [ResultPayload] to print
         * @param context the [Context] used by the printer
         * @param isCopy whether the printed slip is a copy
         * @param locale the locale used for error slips.
         *
         * @return the [SlipPrinter] instance or null
         */
        @JvmStatic
        fun getInstance(
            payload: ResultPayload,
            context: Context,
            isCopy: Boolean,
            locale: Locale = Locale.GERMANY
        ): SlipPrinter? =
            when {
                // The receipt check runs first, so a payload that has both a printable receipt and
                // a "cause" gets the receipt slip. Both conditions must hold. A receipt for a
                // method that isApplicable rejects falls through to the "cause" check, and then to
                // null.
                GenericSlipPrinter.hasReceipt(payload) && GenericSlipPrinter.isApplicable(payload.method) -> GenericSlipPrinter(
                    payload,
                    context,
                    isCopy
                )
                // This branch is reached only when no applicable receipt exists. The locale is
                // used only by this branch; GenericSlipPrinter never receives it, so
                // Locale.GERMANY affects error slips only.
                payload.aux.containsKey("cause") -> ErrorSlipPrinter(
                    payload,
                    context,
                    locale
                )
                else -> null
            }

        /**
         * Creates a [SlipPrinter] for the given payload; or null.
         * A [GenericSlipPrinter] is returned when the payload has a receipt for an applicable method,
         * an [ErrorSlipPrinter] when the payload carries a "cause", otherwise null.
         *
         * @param payload the [ResultPayload] to print
         * @param context the [Context] used by the printer
         * @param isCopy whether the printed slip is a copy
         * @param locale the locale used for error slips.
         * @param utility a custom [PrinterUtility] instance used for error slips.
         *
         * @return the [SlipPrinter] instance or null
         */
        @JvmStatic
        fun getInstance(
            payload: ResultPayload,
            context: Context,
            isCopy: Boolean,
            locale: Locale = Locale.GERMANY,
            utility: PrinterUtility
        ): SlipPrinter? =
            when {
                // The custom utility is not passed to GenericSlipPrinter. It only takes effect
                // when this branch fails and an error slip is built. Because locale has a default
                // but the utility after it does not, a Kotlin caller who wants the default locale
                // must pass utility by name.
                GenericSlipPrinter.hasReceipt(payload) && GenericSlipPrinter.isApplicable(payload.method) -> GenericSlipPrinter(
                    payload,
                    context,
                    isCopy
                )
                // This is the only place the custom utility reaches a printer.
                payload.aux.containsKey("cause") -> ErrorSlipPrinter(
                    payload,
                    context,
                    locale,
                    utility
                )
                else -> null
            }

        /**
         * Creates a [SlipPrinter] for the given reversal result; or null.
         * A [GenericSlipPrinter] is returned when the result has a receipt for an applicable method,
         * an [ErrorSlipPrinter] when the result carries a "cause", otherwise null.
         *
         * @param payload the [ReversalResult] to print
         * @param context the [Context] used by the printer
         * @param isCopy whether the printed slip is a copy
         * @param locale the locale used for error slips.
         *
         * @return the [SlipPrinter] instance or null
         */
        @JvmStatic
        fun getInstance(
            payload: ReversalResult,
            context: Context,
            isCopy: Boolean,
            locale: Locale = Locale.GERMANY
        ): SlipPrinter? =
            when {
                // For a reversal, the method is read from payload.data, while the "cause" check
                // below reads aux from the ReversalResult itself, not from its data.
                GenericSlipPrinter.hasReceipt(payload) && GenericSlipPrinter.isApplicable(payload.data.method) -> GenericSlipPrinter(
                    payload,
                    context,
                    isCopy
                )
                // Same fallback as for payments: this runs only when there is no applicable
                // receipt. The locale is forwarded only to ErrorSlipPrinter.
                payload.aux.containsKey("cause") -> ErrorSlipPrinter(
                    payload,
                    context,
                    locale
                )
                else -> null
            }

        /**
         * Creates a [SlipPrinter] for the given reversal result; or null.
         * A [GenericSlipPrinter] is returned when the result has a receipt for an applicable method,
         * an [ErrorSlipPrinter] when the result carries a "cause", otherwise null.
         *
         * @param payload the [ReversalResult] to print
         * @param context the [Context] used by the printer
         * @param isCopy whether the printed slip is a copy
         * @param locale the locale used for error slips.
         * @param utility a custom [PrinterUtility] instance used for error slips.
         *
         * @return the [SlipPrinter] instance or null
         */
        @JvmStatic
        fun getInstance(
            payload: ReversalResult,
            context: Context,
            isCopy: Boolean,
            locale: Locale = Locale.GERMANY,
            utility: PrinterUtility
        ): SlipPrinter? =
            when {
                // As in the payment overload with a utility, this branch ignores the utility and
                // locale arguments.
                GenericSlipPrinter.hasReceipt(payload) && GenericSlipPrinter.isApplicable(payload.data.method) -> GenericSlipPrinter(
                    payload,
                    context,
                    isCopy
                )
                // The utility and locale are used only when the result carries a "cause" and has
                // no applicable receipt.
                payload.aux.containsKey("cause") -> ErrorSlipPrinter(
                    payload,
                    context,
                    locale,
                    utility
                )
                else -> null
            }
    }

    /**
     * Returns the customer payment slip text
     */
    @Deprecated("Replace with `getCustomerPaymentSlip` or `getMerchantPaymentSlip`. This defaults to `getCustomerPaymentSlip` from now on. Will be removed in 1.1.0",
        ReplaceWith("getCustomerPaymentSlip()")
    )
    /**
     * Existing callers now get the customer slip, with the recipient line off and the merchant
     * header on. Pointing this at the merchant slip would silently change what those callers
     * print.
     */
    fun getPaymentSlip(): String = getCustomerPaymentSlip()

    /**
     * Returns the customer reversal slip text
     */
    @Deprecated("Replace with `getCustomerReversalSlip` or `getMerchantReversalSlip`. This defaults to `getCustomerReversalSlip` from now on. Will be removed in 1.1.0",
        ReplaceWith("getCustomerReversalSlip()")
    )
    /**
     * Same as getPaymentSlip: this yields the customer reversal slip, with the recipient line off
     * and the merchant header on.
     */
    fun getReversalSlip(): String = getCustomerReversalSlip()

    /**
     * Returns the slip text for customer payment slips, including the merchant header
     */
    fun getCustomerPaymentSlip(printRecipientLine: Boolean = false): String =
        getCustomerPaymentSlip(printRecipientLine, true)

    /**
     * Returns the slip text for customer payment slips
     */
    fun getCustomerPaymentSlip(printRecipientLine: Boolean = false, includeMerchantHeader: Boolean = true): String

    /**
     * Returns the slip text for merchant payment slips, including the merchant header
     */
    fun getMerchantPaymentSlip(printRecipientLine: Boolean = false): String =
        getMerchantPaymentSlip(printRecipientLine, true)

    /**
     * Returns the slip text for merchant payment slips
     */
    fun getMerchantPaymentSlip(printRecipientLine: Boolean = false, includeMerchantHeader: Boolean = true): String

    /**
     * Returns the slip text for customer reversal slips, including the merchant header
     */
    fun getCustomerReversalSlip(printRecipientLine: Boolean = false): String =
        getCustomerReversalSlip(printRecipientLine, true)

    /**
     * Returns the slip text for customer reversal slips
     */
    fun getCustomerReversalSlip(printRecipientLine: Boolean = false, includeMerchantHeader: Boolean = true): String

    /**
     * Returns the slip text for merchant reversal slips, including the merchant header
     */
    fun getMerchantReversalSlip(printRecipientLine: Boolean = false): String =
        getMerchantReversalSlip(printRecipientLine, true)

    /**
     * Returns the slip text for merchant reversal slips
     */
    fun getMerchantReversalSlip(printRecipientLine: Boolean = false, includeMerchantHeader: Boolean = true): String

    /**
     * Returns the slip text for the customer
     */
    fun getCustomerSlip(
        printRecipientLine: Boolean = false,
        requireSignatureIfAvailable: Boolean = false,
        includeMerchantHeader: Boolean = true
    ): String

    /**
     * Returns the customer refund slip text without a signature field
     */
    @Deprecated("Please provide a boolean for requireSignatureIfAvailable",
        ReplaceWith("getCustomerRefundSlip(false)")
    )
    /**
     * Passing false keeps the old output of this call, with no signature field and the merchant
     * header included.
     */
    fun getCustomerRefundSlip(): String = getCustomerRefundSlip(false)

    /**
     * Returns the slip text for customer refund slips, including the merchant header
     *
     * @param requireSignatureIfAvailable If a signature is available, print the receipt with a field to provide a signature
     */
    fun getCustomerRefundSlip(requireSignatureIfAvailable: Boolean = false): String =
        getCustomerRefundSlip(requireSignatureIfAvailable, true)

    /**
     * Returns the slip text for customer refund slips
     *
     * @param requireSignatureIfAvailable If a signature is available, print the receipt with a field to provide a signature
     */
    fun getCustomerRefundSlip(requireSignatureIfAvailable: Boolean = false, includeMerchantHeader: Boolean = true): String

    /**
     * Returns the slip text for merchant refund slips, including the merchant header
     */
    fun getMerchantRefundSlip(requireSignatureIfAvailable: Boolean): String =
        getMerchantRefundSlip(requireSignatureIfAvailable, true)

    /**
     * Returns the slip text for merchant refund slips
     */
    fun getMerchantRefundSlip(requireSignatureIfAvailable: Boolean, includeMerchantHeader: Boolean = true): String

    /**
     * Returns the slip text for the merchant
     */
    fun getMerchantSlip(
        printRecipientLine: Boolean = false,
        requireSignatureIfAvailable: Boolean = false,
        includeMerchantHeader: Boolean = true
    ): String

    /**
     * Prints the customer payment slip
     */
    @Deprecated("Replace with `printCustomerPaymentSlip` or `printMerchantPaymentSlip`. This defaults to `printCustomerPaymentSlip` from now on. Will be removed in 1.1.0",
        ReplaceWith("printCustomerPaymentSlip()")
    )
    /**
     * This delegates to the customer variant, matching getPaymentSlip, so the text printed and the
     * text returned stay the same slip.
     */
    fun printPaymentSlip() = printCustomerPaymentSlip()


    /**
     * Prints the customer reversal slip
     */
    @Deprecated("Replace with `printCustomerReversalSlip` or `printMerchantReversalSlip`. This defaults to `printCustomerReversalSlip` from now on. Will be removed in 1.1.0",
        ReplaceWith("printCustomerReversalSlip()")
    )
    /**
     * This delegates to the customer variant, matching getReversalSlip.
     */
    fun printReversalSlip() = printCustomerReversalSlip()

    /**
     * Prints the customer payment slip, including the merchant header
     */
    fun printCustomerPaymentSlip(printRecipientLine: Boolean = false) =
        printCustomerPaymentSlip(printRecipientLine, true)

    /**
     * Prints the customer payment slip
     */
    fun printCustomerPaymentSlip(printRecipientLine: Boolean = false, includeMerchantHeader: Boolean = true)

    /**
     * Prints the merchant payment slip, including the merchant header
     */
    fun printMerchantPaymentSlip(printRecipientLine: Boolean = false) =
        printMerchantPaymentSlip(printRecipientLine, true)

    /**
     * Prints the merchant payment slip
     */
    fun printMerchantPaymentSlip(printRecipientLine: Boolean = false, includeMerchantHeader: Boolean = true)

    /**
     * Prints the customer reversal slip, including the merchant header
     */
    fun printCustomerReversalSlip(printRecipientLine: Boolean = false) =
        printCustomerReversalSlip(printRecipientLine, true)

    /**
     * Prints the customer reversal slip
     */
    fun printCustomerReversalSlip(printRecipientLine: Boolean = false, includeMerchantHeader: Boolean = true)

    /**
     * Prints the merchant reversal slip, including the merchant header
     */
    fun printMerchantReversalSlip(printRecipientLine: Boolean = false) =
        printMerchantReversalSlip(printRecipientLine, true)

    /**
     * Prints the merchant reversal slip
     */
    fun printMerchantReversalSlip(printRecipientLine: Boolean = false, includeMerchantHeader: Boolean = true)

    /**
     * Prints the customer slip
     */
    fun printCustomerSlip(
        printRecipientLine: Boolean = false,
        requireSignatureIfAvailable: Boolean = false,
        includeMerchantHeader: Boolean = true
    )

    /**
     * Prints the customer refund slip without a signature field
     */
    @Deprecated("Please provide a boolean for requireSignatureIfAvailable",
        ReplaceWith("printCustomerRefundSlip(false)")
    )
    /**
     * Passing false keeps the old behaviour, printing without a signature field and with the
     * merchant header.
     */
    fun printCustomerRefundSlip() = printCustomerRefundSlip(false)

    /**
     * Prints the customer refund slip, including the merchant header
     */
    fun printCustomerRefundSlip(requireSignatureIfAvailable: Boolean = false) =
        printCustomerRefundSlip(requireSignatureIfAvailable, true)

    /**
     * Prints the customer refund slip
     */
    fun printCustomerRefundSlip(requireSignatureIfAvailable: Boolean = false, includeMerchantHeader: Boolean = true)

    /**
     * Prints the merchant refund slip, including the merchant header
     */
    fun printMerchantRefundSlip(requireSignatureIfAvailable: Boolean) =
        printMerchantRefundSlip(requireSignatureIfAvailable, true)

    /**
     * Prints the merchant refund slip
     */
    fun printMerchantRefundSlip(requireSignatureIfAvailable: Boolean, includeMerchantHeader: Boolean = true)

    /**
     * Prints the merchant slip
     */
    fun printMerchantSlip(
        printRecipientLine: Boolean = false,
        requireSignatureIfAvailable: Boolean = false,
        includeMerchantHeader: Boolean = true
    )

    /**
     * Tells if the printer is real
     */
    fun isReal(): Boolean

    /**
     * Frees the printer
     */
    fun free()
}
