// Stand-in for the selection app's cancellation service (an outside app): takes the payload of the operation to cancel and marks that operation cancelled.
package eu.quamera.lab.smartpos.selection.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcelable;
import eu.quamera.lab.smartpos.sdk.payload.PaymentData;
import eu.quamera.lab.smartpos.sdk.payload.RefundData;
import eu.quamera.lab.smartpos.sdk.payload.ResultPayload;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class CancellationService extends Service {
    private static final String SDK = "eu.quamera.lab.smartpos.sdk.";
    private static final Set<UUID> CANCELLED = new HashSet<>();

    /** Whether the operation with this uuid was asked to be cancelled. */
    public static boolean isCancelled(UUID uuid) {
        synchronized (CANCELLED) {
            return CANCELLED.contains(uuid);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Parcelable payload = intent.getParcelableExtra(SDK + "PAYMENT_DATA_EXTRA");
        if (payload == null) payload = intent.getParcelableExtra(SDK + "REFUND_DATA_EXTRA");
        if (payload == null) payload = intent.getParcelableExtra(SDK + "REVERSAL_EXTRA");
        UUID uuid = payload instanceof PaymentData ? ((PaymentData) payload).getUuid()
                : payload instanceof RefundData ? ((RefundData) payload).getUuid()
                : payload instanceof ResultPayload ? ((ResultPayload) payload).getUuid() : null;
        if (uuid != null) {
            synchronized (CANCELLED) {
                CANCELLED.add(uuid);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
