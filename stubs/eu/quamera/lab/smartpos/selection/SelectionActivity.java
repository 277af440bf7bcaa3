// Stand-in for the selection app (an outside app): answers the SDK's payment, refund, reversal, transaction status and end of day requests with a result computed from the request.
package eu.quamera.lab.smartpos.selection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.ParcelUuid;
import eu.quamera.lab.smartpos.sdk.client.IncompleteDataException;
import eu.quamera.lab.smartpos.sdk.payload.AuxNumber;
import eu.quamera.lab.smartpos.sdk.payload.AuxValue;
import eu.quamera.lab.smartpos.sdk.payload.DoubleReceiptSlipLine;
import eu.quamera.lab.smartpos.sdk.payload.EmptyReceiptSlipLine;
import eu.quamera.lab.smartpos.sdk.payload.EndOfDayResult;
import eu.quamera.lab.smartpos.sdk.payload.HorizontalReceiptSlipLine;
import eu.quamera.lab.smartpos.sdk.payload.PaymentData;
import eu.quamera.lab.smartpos.sdk.payload.PaymentResult;
import eu.quamera.lab.smartpos.sdk.payload.PaymentStatus;
import eu.quamera.lab.smartpos.sdk.payload.ReceiptSlip;
import eu.quamera.lab.smartpos.sdk.payload.RefundData;
import eu.quamera.lab.smartpos.sdk.payload.RefundResult;
import eu.quamera.lab.smartpos.sdk.payload.RefundStatus;
import eu.quamera.lab.smartpos.sdk.payload.ResultPayload;
import eu.quamera.lab.smartpos.sdk.payload.ReversalResult;
import eu.quamera.lab.smartpos.sdk.payload.ReversalStatus;
import eu.quamera.lab.smartpos.sdk.payload.SimpleReceiptSlipLine;
import eu.quamera.lab.smartpos.sdk.payload.TargetMethod;
import eu.quamera.lab.smartpos.sdk.payload.TransactionPayload;
import eu.quamera.lab.smartpos.sdk.payload.TransactionStatusRequest;
import eu.quamera.lab.smartpos.selection.service.CancellationService;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Payments and refunds of a positive amount succeed, unless the cancellation service was asked to
 * cancel them; a reversal succeeds for a transaction it answered. Every answer has result code 2.
 */
public class SelectionActivity extends Activity {
    private static final String SDK = "eu.quamera.lab.smartpos.sdk.";
    private static final int RESULT_INCLUDED = 2;
    /** The answered payments and refunds of the day, by uuid. */
    private static final Map<UUID, ResultPayload> DAY = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Intent answer = new Intent();
        boolean answered;
        try {
            answered = answer(request, answer, String.valueOf(request.getAction()));
        } catch (IncompleteDataException e) {
            answered = false;
        }
        if (answered) {
            setResult(RESULT_INCLUDED, answer);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** False for an action it does not know. */
    private boolean answer(Intent request, Intent answer, String action) throws IncompleteDataException {
        if (action.equals(SDK + "PAYMENT_ACTION")) {
            answer.putExtra(SDK + "PAYMENT_RESULT_EXTRA", pay(request.getParcelableExtra(SDK + "PAYMENT_DATA_EXTRA")));
        } else if (action.equals(SDK + "REFUND_ACTION")) {
            answer.putExtra(SDK + "REFUND_RESULT_EXTRA", refund(request.getParcelableExtra(SDK + "REFUND_DATA_EXTRA")));
        } else if (action.equals(SDK + "REVERSAL_ACTION")) {
            answer.putExtra(SDK + "REVERSAL_RESULT", reverse(request.getParcelableExtra(SDK + "REVERSAL_EXTRA")));
        } else if (action.equals(SDK + "TRANSACTION_STATUS_ACTION")) {
            TransactionStatusRequest status = request.getParcelableExtra(SDK + "TRANSACTION_STATUS_EXTRA");
            ResultPayload known = DAY.get(status.getUuid());
            answer.putExtra(SDK + "TRANSACTION_STATUS_RESULT", known != null ? known : new TransactionPayload.NoPayload());
        } else if (action.equals(SDK + "END_OF_DAY_ACTION")) {
            answer.putExtra(SDK + "END_OF_DAY_RESULT", endOfDay(request.getParcelableExtra(SDK + "END_OF_DAY_EXTRA")));
        } else {
            return false;
        }
        return true;
    }

    private PaymentResult pay(PaymentData data) throws IncompleteDataException {
        PaymentStatus status = CancellationService.isCancelled(data.getUuid()) ? PaymentStatus.CANCELLED
                : data.getAmount() > 0 ? PaymentStatus.PAYED : PaymentStatus.DECLINED;
        String total = amount(data.getAmount() + data.getVat(), data.getCurrency());
        PaymentResult result = new PaymentResult.Builder()
                .uuid(data.getUuid())
                .status(status)
                .method(data.getRequestedMethod() != null ? data.getRequestedMethod() : TargetMethod.CARD)
                .epochTimestamp(System.currentTimeMillis())
                .customerReceiptSlip(slip("PURCHASE " + status, total, data.getUuid(), "CARDHOLDER'S COPY"))
                .merchantReceiptSlip(slip("PURCHASE " + status, total, data.getUuid(), "MERCHANT'S COPY"))
                .data(data)
                .build();
        DAY.put(data.getUuid(), result);
        return result;
    }

    private RefundResult refund(RefundData data) throws IncompleteDataException {
        RefundStatus status = CancellationService.isCancelled(data.getUuid()) ? RefundStatus.CANCELLED
                : data.getAmount() > 0 ? RefundStatus.REFUNDED : RefundStatus.DECLINED;
        String total = amount(data.getAmount() + data.getVat(), data.getCurrency());
        RefundResult result = new RefundResult.Builder()
                .uuid(data.getUuid())
                .status(status)
                .method(data.getMethod())
                .epochTimestamp(System.currentTimeMillis())
                .customerReceiptSlip(slip("REFUND " + status, total, data.getUuid(), "CARDHOLDER'S COPY"))
                .merchantReceiptSlip(slip("REFUND " + status, total, data.getUuid(), "MERCHANT'S COPY"))
                .data(data)
                .build();
        DAY.put(data.getUuid(), result);
        return result;
    }

    private ReversalResult reverse(ResultPayload reversed) throws IncompleteDataException {
        boolean known = DAY.remove(reversed.getUuid()) != null && !CancellationService.isCancelled(reversed.getUuid());
        return new ReversalResult.Builder()
                .uuid(reversed.getUuid())
                .status(known ? ReversalStatus.SUCCESS : ReversalStatus.MISSING)
                .epochTimestamp(System.currentTimeMillis())
                .customerReceiptSlip(slip("REVERSAL", "", reversed.getUuid(), "CARDHOLDER'S COPY"))
                .merchantReceiptSlip(slip("REVERSAL", "", reversed.getUuid(), "MERCHANT'S COPY"))
                .data(reversed)
                .build();
    }

    /** Counts and sums the day's successful payments per method, and closes the day. */
    private EndOfDayResult endOfDay(ParcelUuid uuid) {
        Map<TargetMethod, Map<String, AuxValue>> totals = new HashMap<>();
        for (ResultPayload result : DAY.values()) {
            if (result instanceof PaymentResult && ((PaymentResult) result).getStatus() == PaymentStatus.PAYED) {
                PaymentData data = ((PaymentResult) result).getData();
                Map<String, AuxValue> sums = totals.computeIfAbsent(result.getMethod(), m -> new HashMap<>());
                sums.merge("count", new AuxNumber(1), (a, b) -> new AuxNumber(((AuxNumber) a).getValue() + 1));
                sums.merge("total", new AuxNumber(data.getAmount() + data.getVat()),
                        (a, b) -> new AuxNumber(((AuxNumber) a).getValue() + ((AuxNumber) b).getValue()));
            }
        }
        DAY.clear();
        return new EndOfDayResult(uuid.getUuid(), System.currentTimeMillis(), totals);
    }

    private static String amount(long minor, String currency) {
        return String.format(Locale.ROOT, "%s %d.%02d", currency, minor / 100, Math.abs(minor % 100));
    }

    private static ReceiptSlip slip(String title, String total, UUID uuid, String recipient) {
        return new ReceiptSlip(Arrays.asList(
                new SimpleReceiptSlipLine("SELECTION APP TEST MERCHANT", 0, ReceiptSlip.Alignment.CENTER, false, false, false, true),
                new SimpleReceiptSlipLine(title, 1, ReceiptSlip.Alignment.CENTER, false, false, false, false),
                new HorizontalReceiptSlipLine(2, false, false, false, false),
                new DoubleReceiptSlipLine("TOTAL", total, 3, false, false, false, false),
                new DoubleReceiptSlipLine("REF", uuid.toString().substring(0, 8).toUpperCase(Locale.ROOT), 4, false, false, false, false),
                new SimpleReceiptSlipLine("COPY", 5, ReceiptSlip.Alignment.CENTER, false, false, true, false),
                new EmptyReceiptSlipLine(6, false, true, false, false),
                new SimpleReceiptSlipLine("SIGNATURE ____________", 7, ReceiptSlip.Alignment.LEFT, false, true, false, false),
                new SimpleReceiptSlipLine(recipient, 8, ReceiptSlip.Alignment.CENTER, true, false, false, false)));
    }
}
