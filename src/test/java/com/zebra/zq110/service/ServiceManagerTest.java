/*
 * Runs ServiceManager against a LoopbackPrinter on the local host. Messages for the app are posted
 * to a handler on its own HandlerThread and queued for the test thread to wait on. The tests cover
 * network discovery, connecting and model detection, commands and their replies, a card swipe and
 * disconnecting. next waits up to ten seconds for a matching message and skips the others, so
 * unrelated messages that come earlier never fail a test.
 */
package com.zebra.zq110.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import com.zebra.zq110.connectivity.BroadcastThread;
import com.zebra.zq110.device.LoopbackPrinter;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceManagerTest {
    /**
     * Filled on the app thread and drained on the test thread, hence a blocking queue.
     * Message.obtain copies each message because the original is recycled once handled.
     */
    private final LinkedBlockingQueue<Message> messages = new LinkedBlockingQueue<>();
    private HandlerThread app;
    private LoopbackPrinter printer;
    private ServiceManager service;

    @Before
    public void setUp() throws Exception {
        printer = new LoopbackPrinter("ZQ110");
        app = new HandlerThread("app");
        app.start();
        Handler handler = new Handler(app.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(Message.obtain(msg));
            }
        };
        // 42 comes back as the obj of the ready message, as the connect test checks.
        service = new ServiceManager(42, RuntimeEnvironment.getApplication(), handler, app.getLooper());
    }

    @After
    public void tearDown() throws Exception {
        service.disconnect();
        printer.close();
        app.quitSafely();
    }

    /** The next message to the app with what and, unless -1, arg1; others are passed over. */
    private Message next(int what, int arg1) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // The wait left shrinks on each pass, so skipped messages do not stretch the ten-second
        // limit. A null from poll means time ran out.
        for (Message m; (m = messages.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null; ) {
            if (m.what == what && (arg1 == -1 || m.arg1 == arg1))
                return m;
        }
        throw new AssertionError("no message " + what + "/" + arg1);
    }

    private void connect() throws InterruptedException {
        service.connect(printer.host(), printer.port(), 2000);
        // Message 1 with arg1 2 is the ready state, as the connect test confirms, and the later
        // tests start from there.
        next(1, 2);
    }

    @Test
    public void findsNetworkPrintersAndReportsTheirAddress() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        DhcpInfo loopback = new DhcpInfo();
        // The faked DHCP info gives the Wi-Fi based search a network to work from. The system
        // property points the broadcast at the local host and is cleared in finally so that it
        // cannot reach other tests.
        loopback.ipAddress = 0x0100007F;
        loopback.netmask = 0xFFFFFFFF;
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(loopback);
        System.setProperty(BroadcastThread.BROADCAST_ADDRESS_PROPERTY, "127.0.0.1");
        try {
            printer.answerSearches();
            service.findNetworkPrinters(1000);
            // Message 12 carries the set of addresses that answered the search.
            assertEquals(Set.of("127.0.0.1"), next(12, -1).obj);
        } finally {
            System.clearProperty(BroadcastThread.BROADCAST_ADDRESS_PROPERTY);
        }
    }

    @Test
    public void connectsOverTcpAndIsReadyOnceTheModelIsKnown() throws Exception {
        service.connect(printer.host(), printer.port(), 2000);
        // A message with what 4 names the connected host before the ready message arrives.
        assertEquals(printer.host(), next(4, -1).getData().getString("device_name"));
        Message ready = next(1, 2);
        assertEquals(42, ready.obj);
        assertEquals(ServiceManager.MODEL_ZQ110, service.getPrinterModel());
    }

    @Test
    public void runsCommandsAndReportsTheirReplies() throws Exception {
        connect();
        printer.offLineStatus = 0x12 | 0x04;
        printer.paperStatus = 0x12 | 0x60;
        service.executeCommand(3, 0);
        // The expected 0x64 combines 0x04 from the off-line status set above with 0x60 from the
        // paper status, while 0x12 from each does not appear.
        assertEquals(0x04 | 0x60, next(2, 2).arg2);

        service.executeCommand(5, 65);
        // Command 5 takes a sub-code as its second argument, and 65 and 69 each answer different
        // text under printer_id.
        assertEquals("V1.00", next(2, 5).getData().getString("printer_id"));

        printer.batteryCondition = 2;
        service.executeCommand(15, 0);
        assertEquals(2, next(2, 15).arg2);

        service.executeCommand(8, 16);
        // Command 8 with 16 sets the code page, which sub-code 69 then reports back as text.
        assertEquals(16, service.getCodePage());
        service.executeCommand(5, 69);
        assertEquals("16", next(2, 5).getData().getString("printer_id"));
    }

    @Test
    public void readsACardSwipe() throws Exception {
        connect();
        // The first two tracks come through as sent, and the missing third track is null in the
        // bundle.
        printer.swipe("B4111111111111111^DOE/JOHN^2512", "4111111111111111=2512", null);
        Message swipe = next(2, 14);
        assertArrayEquals("B4111111111111111^DOE/JOHN^2512".getBytes(), swipe.getData().getByteArray("msr_track1"));
        assertArrayEquals("4111111111111111=2512".getBytes(), swipe.getData().getByteArray("msr_track2"));
        assertNull(swipe.getData().getByteArray("msr_track3"));
    }

    @Test
    public void disconnects() throws Exception {
        connect();
        service.disconnect();
        // Message 1 with arg1 0 reports the disconnected state.
        next(1, 0);
        long end = System.currentTimeMillis() + 5000;
        // The printer side may notice the close a little later, so the test polls for up to five
        // seconds before asserting.
        while (printer.connected() && System.currentTimeMillis() < end)
            Thread.sleep(10);
        assertFalse(printer.connected());
        // After a disconnect, the code page reads -1 again.
        assertEquals(-1, service.getCodePage());
    }
}
