/*
 * Converts a ReceiptSlip's lines into printer Line objects and adds them to a PrinterUtility as
 * one page. Both slip functions sort the lines by lineNo and drop lines based on flags such as
 * copy notice, signature and merchant header. They map each remaining line through toPrinterLine,
 * log the counts before and after, then call addPage once.
 */
package eu.quamera.lab.smartpos.sdk.utility.printer

import eu.quamera.lab.smartpos.sdk.payload.DoubleReceiptSlipLine
import eu.quamera.lab.smartpos.sdk.payload.EmptyReceiptSlipLine
import eu.quamera.lab.smartpos.sdk.payload.HorizontalReceiptSlipLine
import eu.quamera.lab.smartpos.sdk.payload.ReceiptSlip
import eu.quamera.lab.smartpos.sdk.payload.ReceiptSlipLine
import eu.quamera.lab.smartpos.sdk.payload.SimpleReceiptSlipLine
import eu.quamera.lab.smartpos.sdk.utility.Log

/**
 * Copy-notice text lines get font size 32 and styling 1 with 2. Every other text line uses size 20
 * and styling 0, all in monospace. Empty lines are 32 high for a signature line and 20 otherwise.
 */
fun ReceiptSlipLine.toPrinterLine(): Line = when (this) {
    is EmptyReceiptSlipLine -> Empty(lineHeight = if (isSignatureLine) 32 else 20)
    is HorizontalReceiptSlipLine -> HorizontalLine(thickness = HorizontalLine.Thickness.THIN)
    is SimpleReceiptSlipLine -> {
        // The alignment match is exhaustive, and each branch passes the same size, wrap, styling
        // and font.
        when (alignment) {
            ReceiptSlip.Alignment.LEFT -> Left(
                    text = value,
                    fontSize = if (isCopyNotice) 32 else 20,
                    wordWrap = 0,
                    styling = if(isCopyNotice) (1 with 2) else 0,
                    font = Printer.Font.MONOSPACE
            )
            ReceiptSlip.Alignment.RIGHT -> Right(
                    text = value,
                    fontSize = if (isCopyNotice) 32 else 20,
                    wordWrap = 0,
                    styling = if(isCopyNotice) (1 with 2) else 0,
                    font = Printer.Font.MONOSPACE
            )
            ReceiptSlip.Alignment.CENTER -> Centered(
                    text = value,
                    fontSize = if (isCopyNotice) 32 else 20,
                    wordWrap = 0,
                    styling = if(isCopyNotice) (1 with 2) else 0,
                    font = Printer.Font.MONOSPACE
            )
        }
    }
    is DoubleReceiptSlipLine -> LeftRight(
            leftAligned = leftValue,
            rightAligned = rightValue,
            fontSize = if(isCopyNotice) 32 else 20,
            wordWrap = (0 with 8),
            styling = if(isCopyNotice) (1 with 2) else 0,
            font = Printer.Font.MONOSPACE
    )
}

fun paymentReversalSlip(
    utility: PrinterUtility,
    receipt: ReceiptSlip,
    printRecipientLine: Boolean,
    cardholderVersion: Boolean,
    isCopy: Boolean,
    tag: String,
    isDigital: Boolean,
    includeHeader: Boolean
) {
    // sortedBy is stable, so lines sharing a lineNo keep their receipt order. A copy notice
    // survives only on a non-digital copy, and a signature line only on a non-digital slip where
    // cardholderVersion is false.
    val lines = receipt.lines
            .sortedBy { it.lineNo }
            .filterNot {
                (it.isCopyNotice && (!isCopy || isDigital))
                        ||
                        (it.isRecipientLine && !printRecipientLine)
                        ||
                        (it.isSignatureLine && (cardholderVersion || isDigital))
                        ||
                        (it.isMerchantHeader && !includeHeader)
            }.map(ReceiptSlipLine::toPrinterLine)
    Log.i(tag) { "Transformed ${receipt.lines.size} into ${lines.size} lines" }
    utility.addPage(lines)
}

fun refundSlip(
    utility: PrinterUtility,
    receipt: ReceiptSlip,
    requireSignatureIfAvailable: Boolean,
    cardholderVersion: Boolean,
    isCopy: Boolean,
    tag: String,
    isDigital: Boolean,
    includeHeader: Boolean
) {
    // Unlike the reversal slip, recipient lines are never dropped here. A signature line stays
    // only on a non-digital slip where cardholderVersion or requireSignatureIfAvailable is true;
    // for example, false and true keep it.
    val lines = receipt.lines
            .sortedBy { it.lineNo }
            .filterNot {
                (it.isCopyNotice && (!isCopy || isDigital))
                        ||
                        (it.isSignatureLine && (!cardholderVersion || isDigital) && (!requireSignatureIfAvailable || isDigital))
                        ||
                        (it.isMerchantHeader && !includeHeader)
            }.map(ReceiptSlipLine::toPrinterLine)
    Log.i(tag) { "Transformed ${receipt.lines.size} into ${lines.size} lines" }
    utility.addPage(lines)
}
