/*
 * Points Robolectric's Wi-Fi DHCP info and the search broadcast address at loopback, runs a
 * LoopbackPrinter that answers searches, and drives ServiceManager through search, connect, two
 * commands and disconnect. ServiceManager reports back by sending Messages to a Handler on its own
 * HandlerThread. The handler copies each message into a queue, and await takes messages off it
 * until one matches the expected what and arg1. The printer, the system property and the thread
 * are released at the end.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import com.zebra.zq110.connectivity.BroadcastThread;
import com.zebra.zq110.device.LoopbackPrinter;
import com.zebra.zq110.service.ServiceManager;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Finds the stand-in ZQ110 printer on loopback, connects, asks for its status and ID, disconnects. */
@RunWith(RobolectricTestRunner.class)
public class Zq110PrinterExample {
    /**
     * Filled on the "app" thread and drained on the test thread; the blocking queue gives
     * thread-safe hand-over and lets await wait.
     */
    private final LinkedBlockingQueue<Message> messages = new LinkedBlockingQueue<>();

    /**
     * Non-matching messages are discarded, so a wanted message that arrived before an earlier
     * await is lost. Fails with AssertionError once a single poll waits ten seconds and gets
     * nothing.
     */
    private Message await(int what, int arg1) throws InterruptedException {
        for (Message m; (m = messages.poll(10, TimeUnit.SECONDS)) != null; ) {
            if (m.what == what && m.arg1 == arg1)
                return m;
        }
        throw new AssertionError("no message " + what + "/" + arg1);
    }

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // the Wi-Fi network and the search's broadcast address are this machine
        DhcpInfo wifi = new DhcpInfo();
        wifi.ipAddress = 0x0100007F;
        wifi.netmask = 0xFFFFFFFF;
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(wifi);
        // Set before the search starts and cleared in finally, so it does not carry over into
        // other tests in the same JVM.
        System.setProperty(BroadcastThread.BROADCAST_ADDRESS_PROPERTY, "127.0.0.1");

        HandlerThread app = new HandlerThread("app");
        app.start();
        Handler handler = new Handler(app.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message.obtain(msg) takes a copy because the Looper recycles the original once
                // handleMessage returns.
                messages.add(Message.obtain(msg));
            }
        };
        try (LoopbackPrinter printer = new LoopbackPrinter("ZQ110")) {
            printer.answerSearches();
            // The two flags OR to 0x16, and the status printed later shows which bits the device
            // reports back.
            printer.offLineStatus = 0x12 | 0x04; // cover open
            ServiceManager service = new ServiceManager(1, context, handler, app.getLooper());

            // 1000 is passed to the search, and the found set arrives as the obj of a message with
            // what 12 and arg1 0.
            service.findNetworkPrinters(1000);
            @SuppressWarnings("unchecked")
            Set<String> found = (Set<String>) await(12, 0).obj;
            System.out.println("printers found: " + found);

            // The first found address is used with the printer's own port, and await(1, 2) waits
            // for that state before the model is read.
            service.connect(found.iterator().next(), printer.port(), 2000);
            await(1, 2);
            System.out.println("ready, model " + service.getPrinterModel());

            service.executeCommand(3, 0);
            System.out.println("status: 0x" + Integer.toHexString(await(2, 2).arg2) + " (0x04 = cover open)");
            service.executeCommand(5, 66);
            System.out.println("manufacturer: " + await(2, 5).getData().getString("printer_id"));

            service.disconnect();
            // The disconnect is confirmed by a what-1 message with arg1 0, and that arg1 is
            // printed.
            System.out.println("disconnected, state " + await(1, 0).arg1);
        } finally {
            System.clearProperty(BroadcastThread.BROADCAST_ADDRESS_PROPERTY);
            app.quitSafely();
        }
    }
}
