/*
 * Builds card payment and refund receipts from the "receipt" map inside a payload's aux data, and
 * either sends them to the printer or returns them as text. The receipt fields are read once, at
 * construction, into private properties. Each is formatted locally unless preformatted says the
 * values arrive ready to print. The public slip methods check the payload type and method, then
 * paymentSlip or refundSlip add header, amount, transaction and footer pages, in that order, to
 * the shared PrinterUtility; the get variants read its receipt and clear its buffer, and free
 * releases it. The Legacy methods instead join plain strings through getHeader and lrSpaced.
 */
package eu.quamera.lab.smartpos.sdk.utility.printer

import android.content.Context

import eu.quamera.lab.smartpos.R
import eu.quamera.lab.smartpos.sdk.Log
import eu.quamera.lab.smartpos.sdk.now
import eu.quamera.lab.smartpos.sdk.payload.AuxBoolean
import eu.quamera.lab.smartpos.sdk.payload.AuxMap
import eu.quamera.lab.smartpos.sdk.payload.AuxNumber
import eu.quamera.lab.smartpos.sdk.payload.AuxPayload
import eu.quamera.lab.smartpos.sdk.payload.AuxString
import eu.quamera.lab.smartpos.sdk.payload.AuxValue
import eu.quamera.lab.smartpos.sdk.payload.PaymentResult
import eu.quamera.lab.smartpos.sdk.payload.PaymentStatus
import eu.quamera.lab.smartpos.sdk.payload.RefundResult
import eu.quamera.lab.smartpos.sdk.payload.RefundStatus
import eu.quamera.lab.smartpos.sdk.payload.TargetMethod
import eu.quamera.lab.smartpos.sdk.utility.Currencies

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 *  Class for creating and printing card receipts.
 * Please initialise SlipPrinter using the static getInstance method.
 * @see SlipPrinter
 */
@Suppress("DEPRECATION", "UNDOCUMENTED_PUBLIC_CLASS", "UNDOCUMENTED_PUBLIC_FUNCTION")
class CardSlipPrinter @Deprecated("Please initialise using SlipPrinter.getInstance",
    ReplaceWith("SlipPrinter.getInstance(printer, payload, locale)"))
/**
 * All properties below are computed eagerly while the object is built. A payload whose aux has no
 * "receipt" map therefore fails construction with MissingReceiptException, and a malformed ATC
 * fails it with NumberFormatException.
 */
constructor(
    /**
     * Source payload of the transaction
     */
    private val payload: AuxPayload,

    /**
     * Application context for fetching resources
     *
     * @see Context
     */
    private val context: Context,

    /**
     * Is the slip a copy slip
     */
    private val isCopy: Boolean = false,

    /**
     * Locale of the device
     *
     * @see Locale
     */
    private val locale: Locale = Locale.GERMANY,

    /**
     * Utility for handling pages
     *
     * @see eu.quamera.lab.smartpos.sdk.utility.printer.PrinterUtility
     */
    private val utility: PrinterUtility = PrinterUtility()
) : SlipPrinter {

    /**
     * A version value is passed down through refundSlip to otrsTransaction, otrsSignature and
     * otrsFooter. It picks the signature block and the copy label; the default 0 matches neither
     * constant, so payment slips get no copy label.
     */
    companion object {
        /**
         * Version number for cardholder receipt
         */
        @Deprecated("")
        private const val VERSION_CARDHOLDER = 1

        /**
         * Version number for merchant receipt
         */
        @Deprecated("")
        private const val VERSION_MERCHANT = 2

        /**
         * DASHES is printed right-aligned under the amount; STARS frames the cancellation, refund
         * and outcome banners.
         */
        private const val DASHES = "-----------"
        private const val STARS = "**************************"
        private const val TAG = "Nets.CardSlipPrinter"
    }

    /**
     * Printing font
     *
     * @see Printer.Font
     */
    private val font: Printer.Font = Printer.Font.MONOSPACE

    /**
     * Text size
     */
    private val size: Int = 20

    /**
     * Amount formatter
     *
     * @see NumberFormat
     */
    private val formatter: NumberFormat = NumberFormat.getInstance(locale).apply {
        // Fixing both bounds to 2 means amounts always show exactly two decimals, for example 5
        // becomes "5,00" with the default Locale.GERMANY.
        minimumFractionDigits = 2
        maximumFractionDigits = 2
    }

    /**
     * Aux receipt map
     */
    private val receiptMap: Map<String, AuxValue> =
        run {
            (payload.aux["receipt"] as? AuxMap)?.value ?: throw MissingReceiptException()
        }

    /**
     * Switches all format-sensitive fields between using the received strings as they are and
     * formatting them here.
     */
    @Suppress("REDUNDANT_ELSE_IN_WHEN")
    private val preformatted: Boolean =
        run {
            // When netsSelectionVersion is absent or not an AuxString, "1.0.0" is compared against
            // "1.0.26" by isNewerThan.
            isNewerThan((payload.aux["netsSelectionVersion"] as? AuxString)?.value ?: "1.0.0", "1.0.26")
        }

    /**
     * Formatted currency
     */
    private val currency: String =
        run {
            // Preformatted receipts print the currency string as received, or "N/A" if absent.
            // Otherwise the code is resolved through Currencies.getCurrency, falling back to the
            // lookup for "XXX".
            if (preformatted)
                receiptMap["currency"]?.toString() ?: "N/A"
            else
                receiptMap["currency"]?.toString()?.let { Currencies.getCurrency(it) }
                    ?: Currencies.getCurrency("XXX")
        }

    /**
     * Formatted amount
     */
    private val formattedAmount: String =
        run {
            // Preformatted receipts print authorizedAmount verbatim, with an empty string if it is
            // missing.
            if (preformatted)
                receiptMap["authorizedAmount"]?.toString() ?: ""
            else
                (receiptMap["authorizedAmount"] as? AuxNumber)?.let{
                    // The amount is treated as minor units: 1234 becomes 12.34 at scale 2 with
                    // HALF_UP rounding, which the formatter renders as "12,34" in the German
                    // locale.
                    BigDecimal.valueOf(it.value).divide(BigDecimal.valueOf(100),
                        2, RoundingMode.HALF_UP)
                }.let {
                    // A missing amount, or one that is not an AuxNumber, prints as zero ("0,00")
                    // rather than failing.
                    formatter.format(it ?: BigDecimal.ZERO)
                }
        }


    /**
     * Application label
     */
    private val applicationLabel: String =
        run {
            // An empty label still yields a label line in otrsTransaction, just with blank text.
            receiptMap["applicationLabel"]?.toString() ?: ""
        }

    /**
     * PSN
     */
    private val psn: String =
        run {
            // An empty PSN suppresses the "PSN:" text on the PAN line in otrsTransaction.
            receiptMap["PSN"]?.toString() ?: ""
        }

    /**
     * Is contactless transaction
     */
    private val isContactless: Boolean =
        run {
            (receiptMap["isContactless"] as? AuxBoolean)?.value ?: false
        }

    /**
     * Is on-device cardholder verification method
     */
    private val isOnDevice: Boolean =
        run {
            (receiptMap["isOnDevice"] as? AuxBoolean)?.value ?: false
        }

    /**
     * Formatted masked PAN
     */
    private val maskedPanFormatted: String =
        run {

            // Preformatted PANs are printed verbatim.
            if(preformatted){
                receiptMap["PAN"]?.toString() ?: ""
            }else{
                (receiptMap["PAN"]?.toString()?: "").mapIndexed { i, c ->
                    (if (i % 4 == 0) " " else "") + if (c == '*') 'X' else c
                }.joinToString("").trim()
            }
        }

    /**
     * Merchant ID
     */
    private val merchantId: String =
        run {
            // Only the locally formatted branch pads to 10 characters: "12345" becomes
            // "0000012345". The "XXXXXX" fallback is padded too, giving "0000XXXXXX".
            if(preformatted){
                receiptMap["merchantID"]?.toString() ?: "XXXXXX"
            }else {
                (receiptMap["merchantID"]?.toString() ?: "XXXXXX").padStart(10, '0')
            }
        }

    /**
     * Reference number
     */
    private val ref: String =
        run {
            // The local branch pads to six digits, "42" becoming "000042"; a missing value stays
            // "XXXXXX" in both branches.
            if(preformatted){
                receiptMap["referenceNumber"]?.toString() ?: "XXXXXX"
            }else{
                receiptMap["referenceNumber"]?.toString()?.padStart(6, '0') ?: "XXXXXX"
            }
        }

    /**
     * Terminal ID
     */
    private val terminalId: String =
        run {
            // Also feeds term, so a missing ID shows as "XXXXXXXX-" followed by the reference.
            receiptMap["terminalID"]?.toString() ?: "XXXXXXXX"
        }

    /**
     * Terminal ID joined with the reference number
     */
    private val term: String =
        run {
            "$terminalId-$ref"
        }

    /**
     * ATC
     */
    private val atc: String =
        run {
            // The default "0000" is checked in otrsTransaction to decide whether the ATC/AED line
            // is printed at all.
            if(preformatted){
                receiptMap["ATC"]?.toString() ?: "0000"
            }else{
                receiptMap["ATC"]?.toString()?.let {
                    // The raw ATC is parsed as hexadecimal and reprinted in decimal, padded to
                    // five digits: "001A" becomes 26 and then "00026". Input that is not hex
                    // throws here, during construction.
                    Integer.parseInt(it, 16).toString().padStart(5, '0')
                } ?: "0000"
            }
        }

    /**
     * AED
     */
    private val aed: String =
        run {
            if(preformatted){
                receiptMap["AED"]?.toString() ?: "000000"
            }else{
                // Pads to six characters, so "123" prints as "000123". The "000000" default is
                // what otrsTransaction compares against.
                receiptMap["AED"]?.toString()?.padStart(6, '0') ?: "000000"
            }
        }

    /**
     * Acquirer
     */
    private val acquirer: String =
        run {
            receiptMap["acquirer"]?.toString() ?: "Unknown"
        }

    /**
     * TCC
     */
    private val tcc: String =
        run {
            // The three-space fallback keeps the left column of the TCC/BAX line filled when TCC
            // is missing.
            receiptMap["TCC"]?.toString() ?: "   "
        }

    /**
     * AID
     */
    private val aid: String =
        run {
            receiptMap["AID"]?.toString() ?: "XXX"
        }

    /**
     * ARC
     */
    private val arc: String =
        run {
            // The "0000" fallback is printed as "ARC:00" by otrsTransaction.
            receiptMap["ARC"]?.toString() ?: "0000"
        }

    /**
     * Authorisation code
     */
    private val authCode: String =
        run {
            receiptMap["authNumber"]?.toString() ?: "XX"
        }

    /**
     *  Does transaction require signature
     */
    private val signatureRequired: Boolean =
        run {
            (receiptMap["requiresSignature"] as? AuxBoolean)?.value ?: false
        }

    /**
     * TVR
     */
    private val tvr: String =
        run {
            if(preformatted) {
                receiptMap["TVR"]?.toString() ?: "0000000000"
            }else{
                // Pads to ten characters; TVR is printed only on footers of payments or refunds
                // that did not succeed.
                receiptMap["TVR"]?.toString()?.padStart(10, '0') ?: "0000000000"
            }
        }

    /**
     * TSI
     */
    private val tsi: String =
        run {
            if(preformatted){
                receiptMap["TSI"]?.toString() ?: "0000"
            }else{
                // Pads to four characters and is printed on the same footer line as TVR.
                receiptMap["TSI"]?.toString()?.padStart(4, '0') ?: "0000"
            }
        }

    @Suppress("HasPlatformType")
    private val result =
        run {
            // Compared case-insensitively with "approved" to decide the AUTHORIZED marker; the
            // legacy slips print it uppercased in the device locale.
            receiptMap["result"]?.toString() ?: ""
        }

    private val date =
        run {
            // Uses the receipt timestamp when it is an AuxNumber, otherwise the current time from
            // now. This value feeds both locally formatted date and time.
            Date((receiptMap["timestamp"] as? AuxNumber)?.value ?: now)
        }

    private val formattedDate =
        run {
            // Even on preformatted receipts, a missing formattedDate falls back to a local
            // "yyyy-MM-dd" rendering of date.
            if(preformatted){
                (receiptMap["formattedDate"]?.toString() ?: SimpleDateFormat("yyyy-MM-dd",locale).format(date))
            }else{
                SimpleDateFormat("yyyy-MM-dd",locale).format(date)
            }
        }

    private val formattedTime =
        run {
            // As with the date, a missing formattedTime falls back to local "HH:mm" formatting of
            // date.
            if(preformatted){
                (receiptMap["formattedTime"]?.toString() ?: SimpleDateFormat("HH:mm", locale).format(date))
            }else{
                SimpleDateFormat("HH:mm", locale).format(date)
            }
        }

    private val serialNumber = run {
        // Printed after "TERM S/N:" on every new-style slip, and blank when absent.
        receiptMap["terminalSerial"]?.toString() ?: ""
    }

    /**
     * The copy banner comes first, then any cancellation banner, then any refund banner, then the
     * date and time. For a cancelled refund the order is STARS, CANCELLATION, STARS, REFUND,
     * STARS: the refund block reuses the closing star line instead of adding a second one.
     */
    private fun otrsHeader(isCancellation: Boolean): Page {
        val page = Page()
        page += HorizontalLine(HorizontalLine.Thickness.THIN)
        val center = CenteredFactory(size, 1, 0, font)
        if (isCopy)
            page += Centered(
                    context.getString(R.string.nets_sdk_printer_copy_uc),
                    32,
                    0,
                    3,
                    font
                )

        if (isCancellation) {
            page += center(STARS)
            page += center(context.getString(R.string.nets_sdk_printer_cancellation_uc))
            page += center(STARS)
        }

        if (payload is RefundResult) {
            if (!isCancellation)
                page += center(STARS)
            page += center(context.getString(R.string.nets_sdk_printer_refund_uc))
            page += center(STARS)
        }

        page += Empty(size)
        page += LeftRight(
            formattedDate,
            formattedTime,
            size,
            1,
            0,
            font
        )
        return page
    }

    /**
     * Produces one amount line labelled PURCHASE or REFUND, followed by a dash rule and a blank
     * line.
     */
    private fun otrsAmount(): Page {
        val page = Page()
        val lrText = LeftRightFactory(size, 8, 0, font)

        page += Empty(size)

        val amountLine: Line = when (payload) {
            is PaymentResult -> {
                lrText(
                    context.getString(R.string.nets_sdk_printer_purchase_uc),
                    "$currency $formattedAmount"
                )
            }
            is RefundResult -> {
                lrText(
                    context.getString(R.string.nets_sdk_printer_refund_uc),
                    "$currency $formattedAmount"
                )
            }
            else -> {
                // Any other payload type only logs a warning and gets a blank line where the
                // amount would be, so building the slip continues.
                Log.w(TAG) { "Unsupported ResultPayload type: ${payload::class.simpleName}" }
                Empty(size)
            }
        }

        page += amountLine
        page += Right(DASHES, size, 0, 0, font)
        page += Empty(size)

        return page
    }

    private fun otrsTransaction(isCancellation: Boolean = false, versionNumber: Int = 0): Page {
        val page = Page()
        // Two-column lines use the same size and font as single-column ones; the factories only
        // differ in layout.
        val lr = LeftRightFactory(size, 8, 0, font)
        val left = LeftFactory(size, 1, 0, font)

        // Contactless transactions get a right-hand note, which is "verified on device" when
        // isOnDevice is also set; all others print the label alone, left-aligned.
        val labelLine: Line =
            when {
                isContactless && !isOnDevice ->
                    lr(
                        applicationLabel,
                        context.getString(R.string.nets_sdk_printer_contactless)
                    )
                isContactless && isOnDevice ->
                    lr(
                        applicationLabel,
                        context.getString(R.string.nets_sdk_printer_verified_on_device)
                    )
                else ->
                    left(applicationLabel)
            }

        page += labelLine

        page += lr(
            maskedPanFormatted,
            if (psn.isNotBlank()) "PSN:$psn" else ""
        )

        page += lr(acquirer, "TERM:$term")
        page += lr(tcc, "BAX:$merchantId")

        // The signature block sits between the merchant line and the ATC/AED line, and it may be
        // empty.
        page += otrsSignature(isCancellation, versionNumber)

        // The ATC/AED line is omitted only when both still hold their defaults; one real value is
        // enough to print it.
        if (atc != "0000" || aed != "000000")
            page += lr(
                "ATC:$atc",
                "AED:$aed"
            )

        page += lr("AID:", aid)
        page += lr("TERM S/N:", serialNumber)

        page += lr(
            if (arc != "0000") "ARC:$arc" else "ARC:00",
            context.getString(R.string.nets_sdk_printer_auth_code_uc, authCode)
        )

        // ref is padded again here because preformatted refs arrive unpadded, so "42" prints as
        // "000042" on both kinds of receipt.
        page += lr(
            context.getString(R.string.nets_sdk_printer_ref_uc, ref.padStart(6, '0')),
            if (result.equals("approved", ignoreCase = true)) context.getString(R.string.nets_sdk_printer_authorized_uc) else ""
        )

        return page
    }


    /**
     * Adds nothing unless the payload is a refund or the receipt asks for a signature.
     */
    private fun otrsSignature(isCancellation: Boolean = false, versionNumber: Int = 0): Page {
        val page = Page()
        val center = CenteredFactory(size, 0, 0, font)

        // only require signature if cardholder requires it or if current result is refund
        if (payload is RefundResult || signatureRequired) {

            page += Empty(size)

            // Traced for refunds: version 0 gets only the blank line; VERSION_CARDHOLDER gets the
            // merchant's signature; VERSION_MERCHANT gets the cardholder's signature when
            // isCancellation is true, and otherwise only the blank line.
            if (payload is RefundResult && !(versionNumber == VERSION_MERCHANT && isCancellation) && versionNumber != VERSION_CARDHOLDER)
                return page // print nothing except for empty line

            page += when (payload) {
                is RefundResult -> {
                    if (versionNumber == VERSION_MERCHANT && isCancellation)
                        center(context.getString(R.string.nets_sdk_printer_cardholders_signature_uc))
                    else
                        center(context.getString(R.string.nets_sdk_printer_merchants_signature_uc))
                }
                else -> {
                    // Payments reach this point only when requiresSignature is true, and always
                    // ask for the cardholder's signature.
                    center(context.getString(R.string.nets_sdk_printer_cardholders_signature_uc))
                }
            }

            // The tall empty line leaves writing space above the signature rule.
            page += Empty(96)
            page += HorizontalLine(HorizontalLine.Thickness.THIN)
        }

        return page
    }

    private fun otrsFooter(versionNumber: Int = 0): Page {
        val page = Page()

        // Successful payments (PAYED or AUTHORISED) end with an empty footer page.
        if (payload is PaymentResult && (payload.status == PaymentStatus.PAYED || payload.status == PaymentStatus.AUTHORISED))
            return page

        val center = CenteredFactory(size, 0, 0, font)

        // Successful refunds get only the cardholder or merchant copy label, with no TVR/TSI line
        // and no outcome banner.
        if (payload is RefundResult && (payload as RefundResult).status == RefundStatus.REFUNDED) {
            page += when (versionNumber) {
                VERSION_CARDHOLDER -> {
                    center(context.getString(R.string.nets_sdk_printer_cardholders_copy))
                }
                VERSION_MERCHANT -> {
                    center(context.getString(R.string.nets_sdk_printer_merchants_copy))
                }
                else -> Empty(size)
            }

            return page
        }

        val lr = LeftRightFactory(size, 8, 0, font)

        // This condition holds for any payment or refund that gets this far; other payload types
        // skip the TVR/TSI line.
        if ((payload is PaymentResult && payload.status != PaymentStatus.PAYED && payload.status != PaymentStatus.AUTHORISED) ||
            (payload is RefundResult && payload.status != RefundStatus.REFUNDED)
        ) {
            page += lr("TVR:$tvr", "TSI:$tsi")
        }

        page += center(STARS)

        // Each outcome is mapped to a code: CANCELLED gives 0 and DECLINED gives 1, for payments
        // and refunds alike. Any other status gives 3, and an unsupported payload type gives -1.
        val cancelReason = when (payload) {
            is PaymentResult ->
                when (payload.status) {
                    PaymentStatus.CANCELLED -> 0
                    PaymentStatus.DECLINED -> 1
                    else -> 3
                }
            is RefundResult ->
                when (payload.status) {
                    RefundStatus.CANCELLED -> 0
                    RefundStatus.DECLINED -> 1
                    else -> 3
                }
            else -> {
                Log.w(TAG) { "Non-supported ResultPayload, throwing error" }
                -1
            }
        }

        // Codes 0 and 1 print the cancel and declined texts. Code 3 and the -1 fallback both print
        // the interrupted-by-error text.
        page += when (cancelReason) {
            0 -> center(context.getString(R.string.nets_sdk_printer_interrupted_cancel_uc))
            1 -> center(context.getString(R.string.nets_sdk_printer_declined_uc))
            3 -> center(context.getString(R.string.nets_sdk_printer_interrupted_error_uc))
            2 -> center(context.getString(R.string.nets_sdk_printer_signature_declined_uc))

            else -> {
                center(context.getString(R.string.nets_sdk_printer_interrupted_error_uc))
            }
        }

        page += center(STARS)
        // After the closing star line, failed transactions ask the holder to keep the receipt.
        page += center(context.getString(R.string.nets_sdk_printer_keep_receipt))

        // Payment slips pass version 0, so they end in a blank line instead of a copy label.
        page += when (versionNumber) {
            VERSION_CARDHOLDER -> {
                center(context.getString(R.string.nets_sdk_printer_cardholders_copy))
            }
            VERSION_MERCHANT -> {
                center(context.getString(R.string.nets_sdk_printer_merchants_copy))
            }
            else -> Empty(size)
        }

        return page
    }

    /**
     * Returns the utility untouched for non-payments. Each call appends four more pages to the
     * shared utility, so a caller must clear or free it before reusing the printer.
     */
    private fun paymentSlip(): PrinterUtility {
        if(payload !is PaymentResult) return utility

        // The header shows the cancellation banner only for CANCELLED payments; the transaction
        // and footer use their defaults.
        utility.addPage(otrsHeader(payload.status == PaymentStatus.CANCELLED))
        utility.addPage(otrsAmount())
        utility.addPage(otrsTransaction())
        utility.addPage(otrsFooter())

        return utility
    }

    /**
     * The header's cancellation banner follows the refund status, while the isCancellation
     * argument only steers the signature block in otrsTransaction.
     */
    private fun refundSlip(isCancellation: Boolean = false, versionNumber: Int = 0): PrinterUtility {
        if(payload !is RefundResult) return utility

        utility.addPage(otrsHeader(isCancellation = payload.status == RefundStatus.CANCELLED))
        utility.addPage(otrsAmount())
        utility.addPage(otrsTransaction(isCancellation, versionNumber))
        utility.addPage(otrsFooter(versionNumber))

        return utility
    }

    /**
     * Print payment slip from saved data.
     */
    override fun printPaymentSlip() {
        // Every public new-style method applies the same two guards: the payload must be the
        // expected result type and must use the CARD or SIMULATION method.
        if(payload !is PaymentResult)
            throw InvalidTypeException()

        if (payload.method != TargetMethod.CARD  && payload.method != TargetMethod.SIMULATION)
            throw InvalidMethodException()

        // The log line records the payload uuid and status.
        Log.i(TAG){"Printing card payment slip for ${payload.uuid} w/ status ${payload.status}"}

        // The pages are left in the utility after printing, since this path does not call
        // clearBuffer.
        paymentSlip().print(true, 250L)
    }

    /**
     * Return payment slip from saved data.
     */
    override fun getPaymentSlip(): String {
        if(payload !is PaymentResult)
            throw InvalidTypeException()

        if (payload.method != TargetMethod.CARD  && payload.method != TargetMethod.SIMULATION)
            throw InvalidMethodException()

        Log.i(TAG){"Returning card payment slip for ${payload.uuid} w/ status ${payload.status}"}

        // The receipt text is read before clearBuffer so that the next get or print call starts
        // from an empty buffer.
        val utility = paymentSlip()
        val receipt = utility.receipt
        utility.clearBuffer()
        return receipt
    }

    /**
     * Return reversal slip for an unsent payment. Not yet implemented.
     * @throws NotImplementedError
     */
    override fun getReversalSlip(): String {
        TODO("Not yet implemented")
    }

    /**
     * Reversal slip print is not yet implemented for unsent transactions.
     * @throws NotImplementedError
     */
    override fun printReversalSlip() {
        TODO("Not yet implemented")
    }

    /**
     * Builds the slip as one string; paymentStatus only decides whether a TVR/TSI line is
     * appended.
     */
    @Deprecated("Don't use, will be removed in 1.0.27", ReplaceWith("getPaymentSlip()"))
    fun getPaymentSlipLegacy(paymentStatus: PaymentStatus) = getHeader() +
            lrSpaced(
                when (payload) {
                    is PaymentResult -> context.getString(R.string.nets_sdk_printer_purchase_uc)
                    is RefundResult -> context.getString(R.string.nets_sdk_printer_refund_uc)
                    else -> ""
                }, "$currency $formattedAmount"
            ) +
            '\n' +
            applicationLabel + '\n' +
            maskedPanFormatted + '\n' +
            lrSpaced("TERM:", term) +
            acquirer + '\n' +
            lrSpaced(tcc, "ME.NO: $merchantId") +
            lrSpaced("AID:", aid) +
            lrSpaced("ARC: $arc", "AUT.CODE:$authCode") +
            lrSpaced("REF $ref", result.uppercase(locale)) +
            if (paymentStatus == PaymentStatus.DECLINED)
                /**
                 * For DECLINED this throws MissingValueException when TVR or TSI is absent,
                 * whereas the new-style footer falls back to padded zeros.
                 */
                lrSpaced(
                    "TVR: ${receiptMap["TVR"]?.toString() ?: throw MissingValueException("TVR")}",
                    "TSI:${receiptMap["TSI"]?.toString() ?: throw MissingValueException("TSI")}"
                )
            else
                ""

    /**
     * Print customer copy refund slip from saved data.
     */
    override fun printCustomerRefundSlip() {
        if(payload !is RefundResult)
            throw InvalidTypeException()

        if (payload.method != TargetMethod.CARD  && payload.method != TargetMethod.SIMULATION)
            throw InvalidMethodException()

        Log.i(TAG){"Printing card customer refund slip for ${payload.uuid} w/ status ${payload.status}"}

        // The cardholder version gets the merchant's signature block and the cardholder's copy
        // label.
        refundSlip(versionNumber = VERSION_CARDHOLDER).print(true, 250L)
    }

    /**
     * Return customer copy refund slip from saved data.
     */
    override fun getCustomerRefundSlip(): String {
        if(payload !is RefundResult)
            throw InvalidTypeException()

        if (payload.method != TargetMethod.CARD  && payload.method != TargetMethod.SIMULATION)
            throw InvalidMethodException()

        Log.i(TAG){"Printing card customer refund slip for ${payload.uuid} w/ status ${payload.status}"}

        // As with the payment slip, the text is captured and then the buffer is cleared.
        val utility = refundSlip(versionNumber = VERSION_CARDHOLDER)
        val receipt = utility.receipt
        utility.clearBuffer()
        return receipt
    }

    /**
     * Always prints a merchant signature area and ends with "CARDHOLDER COPY" whatever
     * refundStatus is.
     */
    @Deprecated("Don't use, will be removed in 1.0.27", ReplaceWith("getCustomerRefundSlip()"))
    fun getCustomerRefundSlipLegacy(refundStatus: RefundStatus) = getHeader() +
            lrSpaced(
                when (payload) {
                    is PaymentResult -> context.getString(R.string.nets_sdk_printer_purchase_uc)
                    is RefundResult -> context.getString(R.string.nets_sdk_printer_refund_uc)
                    else -> ""
                }, "$currency $formattedAmount"
            ) +
            applicationLabel + '\n' +
            maskedPanFormatted + '\n' +
            lrSpaced("TERM:", term) +
            acquirer + '\n' +
            lrSpaced(tcc, "ME.NO: $merchantId") +
            "\nMERCHANT'S SIGNATURE:\n\n\n" + "_".repeat(32) + '\n' +
            lrSpaced("AID:", aid) +
            lrSpaced("ARC: $arc", "AUT.CODE:$authCode") +
            lrSpaced("REF $ref", result.uppercase(locale)) +
            "\nCARDHOLDER COPY"

    /**
     * Print merchant refund slip from saved data.
     * @param showInfo when true, the cardholder's signature field is printed
     */
    override fun printMerchantRefundSlip(showInfo: Boolean) {
        if(payload !is RefundResult)
            throw InvalidTypeException()

        if (payload.method != TargetMethod.CARD  && payload.method != TargetMethod.SIMULATION)
            throw InvalidMethodException()

        Log.i(TAG){"Printing card merchant refund slip for ${payload.uuid} w/ status ${payload.status}"}

        // showInfo is forwarded as isCancellation, so true adds the cardholder's signature block
        // to the merchant copy and false leaves only a blank line.
        refundSlip(isCancellation = showInfo, versionNumber = VERSION_MERCHANT).print(true, 250L)
    }

    /**
     * Return merchant copy refund slip from saved data.
     * @param showInfo when true, the cardholder's signature field is printed
     */
    override fun getMerchantRefundSlip(showInfo: Boolean): String {
        if(payload !is RefundResult)
            throw InvalidTypeException()

        if (payload.method != TargetMethod.CARD  && payload.method != TargetMethod.SIMULATION)
            throw InvalidMethodException()

        Log.i(TAG){"Printing card merchant refund slip for ${payload.uuid} w/ status ${payload.status}"}

        // The merchant copy text is returned, and the buffer is cleared for the next slip.
        val utility = refundSlip(isCancellation = showInfo, versionNumber = VERSION_MERCHANT)
        val receipt = utility.receipt
        utility.clearBuffer()
        return receipt
    }

    /**
     * The same string as the cardholder legacy slip without the signature area, ending with
     * "MERCHANT COPY".
     */
    @Deprecated("Don't use, will be removed in 1.0.27", ReplaceWith("getMerchantRefundSlip(true)"))
    fun getMerchantRefundSlipLegacy(refundStatus: RefundStatus) = getHeader() +
            lrSpaced(
                when (payload) {
                    is PaymentResult -> context.getString(R.string.nets_sdk_printer_purchase_uc)
                    is RefundResult -> context.getString(R.string.nets_sdk_printer_refund_uc)
                    else -> ""
                }, "$currency $formattedAmount"
            ) +
            applicationLabel + '\n' +
            maskedPanFormatted + '\n' +
            lrSpaced("TERM:", term) +
            acquirer + '\n' +
            lrSpaced(tcc, "ME.NO: $merchantId") +
            lrSpaced("AID:", aid) +
            lrSpaced("ARC: $arc", "AUT.CODE:$authCode") +
            lrSpaced("REF $ref", result.uppercase(locale)) +
            "\nMERCHANT COPY"

    /**
     * Free the receipt.
     *
     * @see PrinterUtility.free
     */
    override fun free() {
        Log.i(TAG){"Initiating free-ing the receipt"}
        // Releasing goes through the same utility that every slip method appends pages to.
        utility.free()
    }

    /**
     * Adds its own rule, date/time line and spacer page straight to the utility, separate from
     * otrsHeader.
     */
    private fun printHeader(factory: LeftRightFactory) {
        val page = Page()

        page += HorizontalLine(HorizontalLine.Thickness.THIN)
        page += factory(formattedDate, formattedTime)
        page += Empty(20)

        utility.addPage(page)
        Log.i(TAG){"Added \"header\" page"}
    }

    // header text used by the legacy slips
    private fun getHeader() = "${'_'.toString().repeat(32)}\n" +
            lrSpaced(formattedDate, formattedTime) +
            '\n'
}
