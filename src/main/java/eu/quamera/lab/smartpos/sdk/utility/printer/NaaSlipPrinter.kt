/*
 * Builds text receipts for payment, refund and reversal results and either prints them or returns
 * them as a string. Every slip is built from the payload's "receipt" map, read once when the
 * object is constructed. Each public method first checks the payload's type and method, then calls
 * a setup function that appends pages to the shared PrinterUtility. The shared printHeader adds
 * the top lines of every slip, and refundTop adds the top section of both refund copies. The print
 * variants send the buffered pages to the printer, while the get variants read the buffered text
 * and then clear it.
 */
package eu.quamera.lab.smartpos.sdk.utility.printer

import android.annotation.SuppressLint
import android.content.Context
import eu.quamera.lab.smartpos.R
import eu.quamera.lab.smartpos.sdk.getNow
import eu.quamera.lab.smartpos.sdk.payload.AuxMap
import eu.quamera.lab.smartpos.sdk.payload.AuxPayload
import eu.quamera.lab.smartpos.sdk.payload.AuxString
import eu.quamera.lab.smartpos.sdk.payload.PaymentResult
import eu.quamera.lab.smartpos.sdk.payload.PaymentStatus
import eu.quamera.lab.smartpos.sdk.payload.RefundResult
import eu.quamera.lab.smartpos.sdk.payload.RefundStatus
import eu.quamera.lab.smartpos.sdk.payload.ResultPayload
import eu.quamera.lab.smartpos.sdk.payload.ReversalResult
import eu.quamera.lab.smartpos.sdk.payload.ReversalStatus
import eu.quamera.lab.smartpos.sdk.payload.TargetMethod
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The SlipPrinter provides printing functionality for all types of slips for Naa.
 *
 * @property payload Payload where content for the slips are extracted from.
 * @property context Context used to look up the string resources of the slips.
 * @property locale  Locale of the printer which defaults to sv-SE.
 * @property utility Utility for the printing of Page objects.
 * @property formatter NumberFormat that formats a number to include two fraction digits.
 * @property receiptMap : field found in response from nets specifying the content of the receipt
 * @property cause : field found in response from nets specifying the cause of a failure in transaction
 * @property preformatted a field specifying whether receipt string contains only preformatted contents
 * @property dateFormat a date formatter with yyyy-MM-dd format
 * @property timeFormat a date formatter with HH:mm:ss format
 * @suppress
 */
class NaaSlipPrinter @Deprecated("Please initialise using SlipPrinter.getInstance", ReplaceWith("SlipPrinter.getInstance(payload, locale)")) constructor(
    private val payload: AuxPayload,
    private val context: Context,
    private val locale: Locale = Locale(
        "sv",
        "SE"
    ),
    private val utility: PrinterUtility = PrinterUtility()
) : SlipPrinter {

    /**
     * Fixed text used as a dashed rule under amounts and as the frame around a status banner.
     */
    private companion object {
        const val DASHES = "-----------"
        const val STARS = "**************************"
    }

    /**
     * Always shows exactly two decimals using the locale's own separators, so with the default
     * sv-SE locale the value 12.5 prints as "12,50".
     */
    private val formatter = NumberFormat.getInstance(locale).apply {
        minimumFractionDigits = 2
        maximumFractionDigits = 2
    }
    /**
     * Construction fails with MissingReceiptException when "receipt" is absent or is not an
     * AuxMap, so every later read of receiptMap can assume a map exists.
     */
    private val receiptMap = (payload.aux["receipt"] as? AuxMap)?.value ?: throw MissingReceiptException()
    /**
     * Null when the payload has no "cause" string, and the slips then print "unknown".
     */
    private val cause = (payload.aux["cause"] as? AuxString)?.value
    /**
     * A missing version is treated as "1.0.0". When isNewerThan reports the version as newer than
     * "1.0.17", dates and amounts are read as ready-made display strings; otherwise they are raw
     * values that are parsed and formatted here.
     */
    private val preformatted = isNewerThan((payload.aux["naaVersion"] as? AuxString)?.value ?: "1.0.0", "1.0.17")
    /**
     * These two formatters set no time zone, so they render in the device's default zone,
     * including times parsed as UTC in extractTimestamp.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", locale)
    private val timeFormat = SimpleDateFormat("HH:mm:ss", locale)
    /**
     * Only these four methods are accepted by the public entry points, and printHeader has a title
     * label for exactly these four.
     */
    private val validMethods = listOf(TargetMethod.EASY, TargetMethod.SANTANDER, TargetMethod.SWISH, TargetMethod.NETS_INVOICE)

    /**
     * The type check comes before the method check, so a payload of the wrong type always gives
     * InvalidTypeException, whatever its method is.
     */
    override fun printPaymentSlip() {
        if (payload !is PaymentResult) throw InvalidTypeException()
        if (payload.method !in validMethods) throw InvalidMethodException()
        val utility = setupPaymentSlip()

        // Pages added by setupPaymentSlip stay in the shared utility, and only the get variants
        // clear them here.
        return utility.print(true, 250L)
    }

    /**
     * The same checks and page building as printPaymentSlip, but the result is returned as text
     * instead of being printed.
     */
    override fun getPaymentSlip(): String {
        if (payload !is PaymentResult) throw InvalidTypeException()
        if (payload.method !in validMethods) throw InvalidMethodException()
        val utility = setupPaymentSlip()
        val receipt = utility.receipt
        // Clearing after reading stops the pages of this slip from being repeated at the top of
        // the next slip built on the same utility.
        utility.clearBuffer()
        return receipt
    }

    /**
     * Requires a RefundResult whose method is in validMethods, then prints the cardholder copy.
     */
    override fun printCustomerRefundSlip() {
        if (payload !is RefundResult) throw InvalidTypeException()
        if (payload.method !in validMethods) throw InvalidMethodException()
        val utility = setupCustomerRefundSlip()

        return utility.print(true, 250L)
    }

    override fun getCustomerRefundSlip(): String {
        if (payload !is RefundResult) throw InvalidTypeException()
        if (payload.method !in validMethods) throw InvalidMethodException()
        val utility = setupCustomerRefundSlip()
        val receipt = utility.receipt
        utility.clearBuffer()
        return receipt
    }

    /**
     * withSignature adds a cardholder signature area, but only when the refund status is REFUNDED.
     */
    override fun printMerchantRefundSlip(withSignature: Boolean) {
        if (payload !is RefundResult) throw InvalidTypeException()
        if (payload.method !in validMethods) throw InvalidMethodException()
        val utility = setupMerchantRefundSlip(withSignature)

        return utility.print(true, 250L)
    }

    override fun getMerchantRefundSlip(withSignature: Boolean): String {
        if (payload !is RefundResult) throw InvalidTypeException()
        if (payload.method !in validMethods) throw InvalidMethodException()
        val utility = setupMerchantRefundSlip(withSignature)
        val receipt = utility.receipt
        utility.clearBuffer()
        return receipt
    }

    /**
     * Releases the printer utility, after which this instance should not be used to print.
     */
    override fun free() {
        utility.free()
    }

    /**
     * Adds the header, the original transaction (reference, date and time, currency and amount)
     * and the refund lines to the utility. A missing reference prints as "XXXXX" and a missing
     * currency as "XXX".
     */
    @SuppressLint("SimpleDateFormat")
    private fun refundTop(factory: LeftRightFactory) {
        if (payload !is RefundResult) return
        val payeeRefundReference = receiptMap["payeeRefundReference"]?.toString() ?: "XXXXX"
        val originalPayeeReference = receiptMap["originalPayeeReference"]?.toString() ?: "XXXXX"
        // In preformatted mode each missing part falls back on its own to the current time, while
        // raw mode takes both parts from extractTimestamp.
        val (date, time) = if (preformatted) {
            (receiptMap["formattedDate"]?.toString() ?: dateFormat.format(getNow())) to
                (receiptMap["formattedTime"]?.toString() ?: timeFormat.format(getNow()))
        } else {
            extractTimestamp(receiptMap["timestamp"]?.toString())
        }
        val originalCurrency = receiptMap["originalCurrency"]?.toString() ?: "XXX"
        // In preformatted mode the stored string is used as it is and only the fallback goes
        // through formatAmount, which gives "0,00" under sv-SE.
        val totalAmount = if (preformatted) {
            receiptMap["totalAmount"]?.toString() ?: formatAmount("0.00")
        } else {
            formatAmount(receiptMap["totalAmount"]?.toString() ?: "0.00")
        }
        // Missing original dates print as "unknown" in preformatted mode, but in raw mode a
        // missing value becomes the current time through extractTimestamp.
        val (originalDate, originalTime) = if (preformatted) {
            val orDate = receiptMap["originalFormattedDate"]?.toString() ?: "unknown"
            val orTime = receiptMap["originalFormattedTime"]?.toString() ?: "unknown"
            orDate to orTime
        } else {
            extractTimestamp(receiptMap["originalDatePaid"]?.toString())
        }
        val originalPaidAmount = if (preformatted) {
            receiptMap["originalPaidAmount"]?.toString() ?: formatAmount("0.00")
        } else {
            formatAmount(receiptMap["originalPaidAmount"]?.toString() ?: "0.00")
        }

        // The header has to be added first because pages print in the order they are added.
        printHeader(date, time, factory)

        val mainPage = Page()

        // Any status other than REFUNDED gets a starred banner showing the status name, so failed
        // refunds stand out.
        if (payload.status != RefundStatus.REFUNDED) {
            val longFactory = CenteredFactory(20, 1, 0, Printer.Font.MONOSPACE)
            mainPage += longFactory(STARS)
            mainPage += longFactory(payload.status.toString())
            mainPage += longFactory(STARS)
        }

        mainPage += factory(context.getString(R.string.nets_sdk_printer_naa_original_trx), originalPayeeReference)

        mainPage += Left(
            "$originalDate $originalTime",
            20,
            0,
            0,
            Printer.Font.MONOSPACE
        )

        mainPage += factory(originalCurrency, originalPaidAmount)

        utility.addPage(mainPage)

        val refundPage = Page()

        refundPage += factory(context.getString(R.string.nets_sdk_printer_naa_refund_ref), payeeRefundReference)

        refundPage += factory(context.getString(R.string.nets_sdk_printer_naa_return), "$originalCurrency $totalAmount")

        refundPage += Right(
            DASHES,
            20,
            1,
            0,
            Printer.Font.MONOSPACE
        )

        // Adds blank space after the refund block, before the signature, cause or footer pages
        // that follow.
        refundPage += Empty(30)

        utility.addPage(refundPage)
    }

    /**
     * Adds a thin line, the date and time row, a gap and a title line naming the payment method.
     */
    private fun printHeader(date: String, time: String, factory: LeftRightFactory) {
        val topPage = Page()
        topPage += HorizontalLine(HorizontalLine.Thickness.THIN)
        topPage += factory(date, time)

        topPage += Empty(20)

        // The method comes from the payload itself or, for reversals, from its data. Any other
        // payload type throws InvalidTypeException, and a method without a label throws
        // InvalidMethodException.
        val name = when (if (payload is ResultPayload) payload.method else if (payload is ReversalResult) payload.data.method else throw InvalidTypeException()) {
            TargetMethod.SWISH -> "SWISH"
            TargetMethod.EASY -> "EASY"
            TargetMethod.NETS_INVOICE -> "KLARNA"
            TargetMethod.SANTANDER -> "SANTANDER"
            else -> throw InvalidMethodException()
        }

        topPage += Left(
            context.getString(R.string.nets_sdk_printer_naa_title, name),
            20,
            0,
            1,
            Printer.Font.MONOSPACE
        )

        utility.addPage(topPage)
    }

    /**
     * Returns the same shared utility with the payment pages appended. The type guard only returns
     * early when this is called without the checks done by the public methods.
     */
    private fun setupPaymentSlip(): PrinterUtility {
        if (payload !is PaymentResult) return utility
        // The same row layout is passed to the header and to the body, so both line up.
        val factory = LeftRightFactory(20, 8, 0, Printer.Font.MONOSPACE)

        //parse receipt fields
        val currency = receiptMap["currency"]?.toString() ?: "XXX"
        // A missing response code prints as "UNKNOWN" rather than failing.
        val respCode = receiptMap["respCode"]?.toString() ?: "UNKNOWN"
        val (date, time) = if (preformatted) {
            (receiptMap["formattedDate"]?.toString() ?: dateFormat.format(getNow())) to
                (receiptMap["formattedTime"]?.toString() ?: timeFormat.format(getNow()))
        } else {
            extractTimestamp(receiptMap["timestamp"]?.toString())
        }
        // For example, a raw amtAuth of "1250" or "12.50" has its separators removed, is divided
        // by 100 and prints as "12,50" under sv-SE.
        val amountAuthorised = if (preformatted) {
            receiptMap["amtAuth"]?.toString() ?: formatAmount("0.00")
        } else {
            formatAmount(receiptMap["amtAuth"]?.toString() ?: "0.00")
        }
        val customerRef = receiptMap["payeePaymentReference"]?.toString() ?: "XXXXX"

        //print header
        printHeader(date, time, factory)

        //page 1 with main info
        val mainPage = Page()

        // Both AUTHORISED and PAYED count as success; any other status gets the starred banner
        // and, further down, the cause lines.
        if (payload.status != PaymentStatus.AUTHORISED && payload.status != PaymentStatus.PAYED) {
            val longFactory = CenteredFactory(20, 1, 0, Printer.Font.MONOSPACE)
            mainPage += longFactory(STARS)
            mainPage += longFactory(payload.status.toString())
            mainPage += longFactory(STARS)
        }

        mainPage += factory(
            context.getString(R.string.nets_sdk_printer_naa_authorized),
            "$currency $amountAuthorised"
        )

        mainPage += Right(
            DASHES,
            20,
            1,
            0,
            Printer.Font.MONOSPACE
        )

        mainPage += factory(context.getString(R.string.nets_sdk_printer_naa_response), respCode)

        mainPage += factory(context.getString(R.string.nets_sdk_printer_naa_customer_ref), customerRef)

        // This uses the same condition as the banner, so a slip with a failed status always shows
        // both the banner and the cause.
        if (payload.status != PaymentStatus.AUTHORISED && payload.status != PaymentStatus.PAYED) {
            val leftCharFactory = LeftFactory(20, 128, 0, Printer.Font.MONOSPACE)
            mainPage += leftCharFactory(context.getString(R.string.nets_sdk_printer_naa_cause))
            mainPage += leftCharFactory(cause ?: "unknown")
        }

        utility.addPage(mainPage)

        return utility
    }

    /**
     * Builds the cardholder copy. A completed refund gets a merchant signature area, and any other
     * status gets the cause lines instead. Both cases end with the cardholder-copy footer.
     */
    private fun setupCustomerRefundSlip(): PrinterUtility {
        if (payload !is RefundResult) return utility
        val factory = LeftRightFactory(20, 8, 0, Printer.Font.MONOSPACE)

        refundTop(factory)

        // The two checks that follow are exact opposites, so each slip gets exactly one of the
        // signature page or the cause page.
        if (payload.status == RefundStatus.REFUNDED) {
            val signaturePage = Page()

            signaturePage += Empty(20)

            signaturePage += Left(
                context.getString(R.string.nets_sdk_printer_merchants_signature_uc),
                20,
                0,
                0,
                Printer.Font.MONOSPACE
            )

            // Adds blank space above the line where the signature is written by hand.
            signaturePage += Empty(96)

            signaturePage += HorizontalLine(HorizontalLine.Thickness.THIN)

            utility.addPage(signaturePage)
        }

        if (payload.status != RefundStatus.REFUNDED) {
            val cancelledPage = Page()

            val leftCharFactory = LeftFactory(20, 128, 0, Printer.Font.MONOSPACE)
            cancelledPage += leftCharFactory(context.getString(R.string.nets_sdk_printer_naa_cause))
            cancelledPage += leftCharFactory(cause ?: "unknown")

            utility.addPage(cancelledPage)
        }

        // The footer is added in every case and names which copy this slip is.
        val footerPage = Page()

        footerPage += Centered(
            context.getString(R.string.nets_sdk_printer_cardholders_copy),
            20,
            0,
            3,
            Printer.Font.MONOSPACE
        )

        utility.addPage(footerPage)

        return utility
    }

    /**
     * Builds the merchant copy in the same way as the cardholder copy, but the signature area is
     * for the cardholder and can be turned off with withSignature.
     */
    private fun setupMerchantRefundSlip(withSignature: Boolean): PrinterUtility {
        if (payload !is RefundResult) return utility
        val factory = LeftRightFactory(20, 8, 0, Printer.Font.MONOSPACE)

        refundTop(factory)

        // When withSignature is false and the refund succeeded, neither a signature page nor a
        // cause page is added.
        if (payload.status == RefundStatus.REFUNDED && withSignature) {
            val signaturePage = Page()

            signaturePage += Empty(20)

            signaturePage += Left(
                context.getString(R.string.nets_sdk_printer_cardholders_signature_uc),
                20,
                0,
                0,
                Printer.Font.MONOSPACE
            )

            signaturePage += Empty(96)

            signaturePage += HorizontalLine(HorizontalLine.Thickness.THIN)

            utility.addPage(signaturePage)
        }

        if (payload.status != RefundStatus.REFUNDED) {
            val cancelledPage = Page()

            val leftCharFactory = LeftFactory(20, 128, 0, Printer.Font.MONOSPACE)
            cancelledPage += leftCharFactory(context.getString(R.string.nets_sdk_printer_naa_cause))
            cancelledPage += leftCharFactory(cause ?: "unknown")

            utility.addPage(cancelledPage)
        }

        val footerPage = Page()

        footerPage += Centered(
            context.getString(R.string.nets_sdk_printer_merchants_copy),
            20,
            0,
            3,
            Printer.Font.MONOSPACE
        )

        utility.addPage(footerPage)

        return utility
    }

    /**
     * Turns a raw timestamp into display date and time strings. A null input gives the current
     * time. An all-digit string is read as epoch milliseconds. Any other text is parsed as a UTC
     * date-time, first with a 'T' separator and then with a space and milliseconds.
     */
    @SuppressLint("SimpleDateFormat")
    private fun extractTimestamp(timestamp: String?): Pair<String, String> {
        // DateFormat.parse(String) ignores text after the seconds, so ISO strings with a fraction
        // or zone suffix after the seconds still match this pattern.
        val noMSFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        // Matches text with a space separator, which the 'T' pattern above rejects; the
        // milliseconds part is required here.
        val spaceFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

        val dateTime = timestamp?.run {
            // Pure digits are taken as epoch milliseconds and skip date parsing altogether.
            val milliseconds = timestamp.toLongOrNull()
            if (milliseconds != null) {
                return@run Pair(dateFormat.format(milliseconds), timeFormat.format(milliseconds))
            }
            // Text that matches neither pattern throws MissingValueException("timestamp") instead
            // of silently printing the current time.
            val date = noMSFormat.parseOrNull(this)
                ?: spaceFormat.parseOrNull(this)
                ?: throw MissingValueException("timestamp")
            return@run Pair(dateFormat.format(date), timeFormat.format(date))
        }

        // Only a missing timestamp reaches this line; it uses the current time from getNow.
        if (dateTime == null) return Pair(dateFormat.format(getNow()), timeFormat.format(getNow()))
        return dateTime
    }

    /**
     * Turns ParseException into null so that the parse attempts can be chained with the elvis
     * operator.
     */
    private fun SimpleDateFormat.parseOrNull(text: String): Date? {
        return try {
            return parse(text)
        } catch (ex: ParseException) {
            null
        }
    }

    /**
     * Treats the input as a count of minor units: every '.' and ',' is removed before the value is
     * divided by 100. So "0.00" becomes 0, and "1,234.5" becomes 12345, then 123.45.
     */
    private fun formatAmount(string: String): String {
        // Text that is still not numeric after the separators are removed makes toBigDecimal throw
        // NumberFormatException.
        val bigDecimal = string.replace(".", "").replace(",", "").toBigDecimal()
        val oneHundred = BigDecimal.valueOf(100)
        val divided = bigDecimal.divide(oneHundred, 2, RoundingMode.HALF_UP)
        return formatter.format(divided)
    }

    /**
     * For reversals the method is read from payload.data, not from the payload itself.
     */
    override fun getReversalSlip(): String {
        if (payload !is ReversalResult) throw InvalidTypeException()
        if (payload.data.method !in validMethods) throw InvalidMethodException()
        val utility = setupReversalSlip()
        val receipt = utility.receipt
        utility.clearBuffer()
        return receipt
    }

    override fun printReversalSlip() {
        if (payload !is ReversalResult) throw InvalidTypeException()
        if (payload.data.method !in validMethods) throw InvalidMethodException()
        val utility = setupReversalSlip()

        return utility.print(true, 250L)
    }

    /**
     * Builds the reversal slip from the same receipt fields as a payment. The response row shows a
     * fixed "reversed" string instead of respCode.
     */
    private fun setupReversalSlip(): PrinterUtility {
        if (payload !is ReversalResult) return utility
        val factory = LeftRightFactory(20, 8, 0, Printer.Font.MONOSPACE)

        //parse receipt fields
        val (date, time) = if (preformatted) {
            (receiptMap["formattedDate"]?.toString() ?: dateFormat.format(getNow())) to
                (receiptMap["formattedTime"]?.toString() ?: timeFormat.format(getNow()))
        } else {
            extractTimestamp(receiptMap["timestamp"]?.toString())
        }
        // The reversed amount comes from amtAuth and follows the same preformatted and raw rules
        // as on payment slips.
        val amountAuthorised = if (preformatted) {
            receiptMap["amtAuth"]?.toString() ?: formatAmount("0.00")
        } else {
            formatAmount(receiptMap["amtAuth"]?.toString() ?: "0.00")
        }
        val currency = receiptMap["currency"]?.toString() ?: "XXX"
        val customerRef = receiptMap["payeePaymentReference"]?.toString() ?: "XXXXX"

        //print header
        printHeader(date, time, factory)

        //page 1 with main info
        val mainPage = Page()

        // Only SUCCESS counts as a completed reversal; any other status adds the banner and the
        // cause lines.
        if (payload.status != ReversalStatus.SUCCESS) {
            val longFactory = CenteredFactory(20, 1, 0, Printer.Font.MONOSPACE)
            mainPage += longFactory(STARS)
            mainPage += longFactory(payload.status.toString())
            mainPage += longFactory(STARS)
        }

        mainPage += factory(
            context.getString(R.string.nets_sdk_printer_naa_shredded),
            "$currency $amountAuthorised"
        )

        mainPage += Right(
            DASHES,
            20,
            1,
            0,
            Printer.Font.MONOSPACE
        )

        // The response value is a fixed resource string, so any respCode in the receipt map is not
        // shown on reversal slips.
        mainPage += factory(
            context.getString(R.string.nets_sdk_printer_naa_response),
            context.getString(R.string.nets_sdk_printer_naa_reversed)
        )
        mainPage += factory(context.getString(R.string.nets_sdk_printer_naa_customer_ref), customerRef)

        if (payload.status != ReversalStatus.SUCCESS) {
            val leftCharFactory = LeftFactory(20, 128, 0, Printer.Font.MONOSPACE)
            mainPage += leftCharFactory(context.getString(R.string.nets_sdk_printer_naa_cause))
            mainPage += leftCharFactory(cause ?: "unknown")
        }

        utility.addPage(mainPage)

        return utility
    }
}
