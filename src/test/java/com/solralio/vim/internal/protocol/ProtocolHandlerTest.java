/*
 * Checks how the messages a terminal sends after identification become API events: card, barcode
 * and maintenance notifications, an event kind with no API type, unreadable text, an orderly close
 * and a dropped connection. Before each test, connect() starts a VIM, identifies one terminal,
 * queues a CardInserted and registers the recorder as the terminal's API listener. stop()
 * uninitialises the VIM afterwards.
 */
package com.solralio.vim.internal.protocol;

import static com.solralio.vim.VimTestSupport.config;
import static com.solralio.vim.VimTestSupport.freePort;
import static com.solralio.vim.VimTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.solralio.vim.VimTestSupport.Recorder;
import com.solralio.vim.api.Vim;
import com.solralio.vim.api.common.BarcodeType;
import com.solralio.vim.api.events.BarcodeScanEvent;
import com.solralio.vim.api.events.CardEvent;
import com.solralio.vim.api.events.CardEventType;
import com.solralio.vim.api.events.CommunicationErrorEvent;
import com.solralio.vim.api.events.CommunicationErrorType;
import com.solralio.vim.api.events.ConnectionChangedEvent;
import com.solralio.vim.api.events.ConnectionChangedEventType;
import com.solralio.vim.api.events.MaintenanceEvent;
import com.solralio.vim.api.events.MaintenanceEventType;
import com.solralio.vim.api.events.TerminalReadyEvent;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.response.event.EventToNotify;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import terminal.PaymentTerminal;

@RunWith(RobolectricTestRunner.class)
public class ProtocolHandlerTest {
    private final Recorder recorder = new Recorder();
    private final PaymentTerminal terminal = new PaymentTerminal("T-1", "EPAS", "3.1");
    private Vim vim;

    @Before
    public void connect() throws Exception {
        int port = freePort();
        vim = start(config(port).build(), recorder);
        terminal.connect("127.0.0.1", port);
        // sent before anyone listens: read once the API listener is set
        terminal.sendEvent(EventToNotify.CardInserted, null);
        // The Terminal exists only once identification has produced its ready event, so the API
        // listener can be set only after that event is read.
        recorder.next(TerminalReadyEvent.class).getTerminal().getVimApi(recorder);
    }

    @After
    public void stop() {
        vim.unInitialise();
    }

    @Test
    public void terminalEventsReachTheApiListener() throws Exception {
        // Every test first meets the CardInserted sent in connect(), which shows an event received
        // before the listener was set is delivered rather than lost.
        CardEvent inserted = recorder.next(CardEvent.class);
        assertEquals(CardEventType.CardInserted, inserted.getType());
        assertEquals("T-1", inserted.getTerminalId());
        // Only the presence of the timestamp is checked, not its value.
        assertNotNull(inserted.getTimestamp());

        // The protocol and the API each have their own BarcodeType. The test sends one and expects
        // the other with the same constant, so the handler maps between them.
        terminal.sendBarcodeScanned(com.solralio.vim.internal.protocol.epas.json.transport_objects.common.display_output.BarcodeType.EAN13, "4006381333931");
        BarcodeScanEvent scan = recorder.next(BarcodeScanEvent.class);
        assertEquals(BarcodeType.EAN13, scan.getBarcode().getType());
        assertEquals("4006381333931", scan.getBarcode().getValue());

        terminal.sendEvent(EventToNotify.OutOfOrder, "paper out");
        MaintenanceEvent maintenance = recorder.next(MaintenanceEvent.class);
        assertEquals(MaintenanceEventType.OutOfOrder, maintenance.getType());
        // The text sent along with the event arrives as the maintenance details.
        assertEquals("paper out", maintenance.getDetails());

        // an event the API has no type for is passed over
        terminal.sendEvent(EventToNotify.Completed, null);
        terminal.sendEvent(EventToNotify.CardRemoved, null);
        assertEquals(CardEventType.CardRemoved, recorder.next(CardEvent.class).getType());

        terminal.sendText("{not json");
        CommunicationErrorEvent invalid = recorder.next(CommunicationErrorEvent.class);
        assertEquals(CommunicationErrorType.InvalidMessage, invalid.getType());
        // The details carry the text that could not be read, checked here as a substring.
        assertTrue(invalid.getDetails().contains("{not json"));

        // An orderly close reports Closed with the terminal's information, while the drop in the
        // next test reports a ConnectionBroken error instead.
        terminal.close();
        ConnectionChangedEvent closed = recorder.next(ConnectionChangedEvent.class);
        assertEquals(ConnectionChangedEventType.Closed, closed.getType());
        assertEquals("T-1", closed.getTerminalInformation().getSerialNumber());
    }

    @Test
    public void aDroppedConnectionIsACommunicationError() throws Exception {
        // Consumes the card event queued in connect() so that assertNoMore judges only what the
        // drop causes.
        recorder.next(CardEvent.class);

        terminal.drop();

        CommunicationErrorEvent error = recorder.next(CommunicationErrorEvent.class);
        assertEquals(CommunicationErrorType.ConnectionBroken, error.getType());
        assertEquals("T-1", error.getTerminalId());
        // A drop gives the error alone, with no Closed event alongside it.
        recorder.assertNoMore();
    }
}
