/*
 * Feeds bytes read from the printer straight into PrinterHandler as message 2, with the length in
 * arg1, and inspects what it posts to an app handler on the main looper. The handler's current
 * process number decides how a reply is read. The tests cover automatic status blocks, model
 * identification, a reply arriving in pieces, NV image keys and the two-part status reply.
 */
package com.zebra.zq110.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** How replies read from the printer reach the app, fed to the handler without a link. */
@RunWith(RobolectricTestRunner.class)
public class PrinterHandlerTest {
    /**
     * Copies of each message the app handler gets, because the original is recycled once handled.
     */
    private final List<Message> app = new ArrayList<>();
    private ServiceManager service;
    private PrinterHandler handler;

    @Before
    public void setUp() {
        Handler appHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                app.add(Message.obtain(msg));
            }
        };
        service = new ServiceManager(7, RuntimeEnvironment.getApplication(), appHandler, null);
        handler = new PrinterHandler(service, RuntimeEnvironment.getApplication(), appHandler);
    }

    private void read(int... bytes) {
        byte[] data = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++)
            data[i] = (byte) bytes[i];
        // The reply is handed to handleMessage directly instead of being sent. Idling the main
        // looper then runs the app handler for anything it posted.
        handler.handleMessage(handler.obtainMessage(2, data.length, -1, data));
        ShadowLooper.idleMainLooper();
    }

    private static int[] text(String text) {
        // Each char becomes one int, giving one byte per ASCII character.
        return text.chars().toArray();
    }

    private static int[] join(int[]... parts) {
        return java.util.Arrays.stream(parts).flatMapToInt(java.util.Arrays::stream).toArray();
    }

    @Test
    public void reportsAutoStatusChangesOnlyAndDispatchesTheBytesAfterThem() {
        handler.setCurrentProcess(1);
        // A status block and a reply for process 1 in one read: the block is reported, and the
        // bytes after it are handled as the reply, which posts message 8 and sets the process back
        // to 0.
        read(join(new int[] {0x18, 0x00, 0x00, 0x0f}, text("_Zebra Technologies"), new int[] {0}));
        // The same four status bytes again are no change, so nothing is posted.
        read(0x18, 0x00, 0x00, 0x0f);
        // A different block is reported, which makes three messages in all.
        read(0x70, 0x00, 0x0c, 0x0f);
        assertEquals(3, app.size());
        assertEquals(6, app.get(0).arg1);
        assertEquals(0x08, app.get(0).arg2);
        assertEquals(8, app.get(1).what);
        assertEquals(0, handler.getCurrentProcess());
        assertEquals(0x20 | 0x40 | 0x0c, app.get(2).arg2);
    }

    @Test
    public void anEm220IsReadyAtOnceAndAnUnknownModelIsDisconnected() {
        handler.setCurrentProcess(13);
        // Under process 13 the reply names a model. A recognised name sets the service's model and
        // at once posts message 1 with arg1 2, with no further steps.
        read(join(text("_EM 220"), new int[] {0}));
        assertEquals(ServiceManager.MODEL_EM220, service.getPrinterModel());
        assertEquals(1, app.get(0).what);
        assertEquals(2, app.get(0).arg1);
        assertEquals(0, handler.getCurrentProcess());

        app.clear();
        handler.setCurrentProcess(13);
        // An unrecognised name posts nothing to the app, yet the process still goes back to 0.
        read(join(text("_TM-T88"), new int[] {0}));
        assertTrue(app.isEmpty());
        assertEquals(0, handler.getCurrentProcess());
    }

    @Test
    public void collectsARepliesPiecesAndSortsTheNvImageKeys() {
        handler.setCurrentProcess(15);
        // This read holds only part of the reply, so nothing is posted until the rest arrives.
        read(0x37, 0x45);
        assertTrue(app.isEmpty());
        // With the second piece the reply is complete, and it is posted with the process number 15
        // in arg1 and the value 2 in arg2.
        read(0x02, 0x00);
        assertEquals(15, app.get(0).arg1);
        assertEquals(2, app.get(0).arg2);

        handler.setCurrentProcess(9);
        // The keys arrive as the text 1207 and come out as 7 and 12, so the text is split into
        // two-digit codes, 12 and 07, which are then sorted.
        read(join(new int[] {0x37, 0x72, 0x40}, text("1207"), new int[] {0}));
        assertArrayEquals(new int[] {7, 12}, app.get(1).getData().getIntArray("nv_image_key_codes"));
    }

    @Test
    public void combinesBothStatusRepliesAndIgnoresOthers() {
        handler.setCurrentProcess(3);
        // A two-byte read is not taken as the first status reply, so the process stays at 3.
        read(0x12, 0x12);
        assertEquals(3, handler.getCurrentProcess());
        read(0x12 | 0x20 | 0x08);
        // A single byte is the first reply and moves the handler on to process 4 to await the
        // second.
        assertEquals(4, handler.getCurrentProcess());
        read(0x12 | 0x20);
        // Only the second reply posts to the app, with arg2 built from both replies.
        assertEquals(0x28, app.get(0).arg2);
        // paper end counts only with both of its bits
        handler.setCurrentProcess(3);
        read(0x12);
        read(0x12 | 0x60);
        assertEquals(0x60, app.get(1).arg2);
    }
}
