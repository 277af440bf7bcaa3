/*
 * Checks that the listener peers forward to Runtime. The first test starts a Vim on a free port
 * and connects a PaymentTerminal to it. It hands the peer to getVimApi of the terminal from the
 * first TerminalReadyEvent, then sends a card-inserted event and closes, expecting both as calls.
 * The second test calls each request listener peer directly and checks its first recorded call.
 */
package mono.com.solralio.vim.api.listeners;

import static com.solralio.vim.VimTestSupport.config;
import static com.solralio.vim.VimTestSupport.freePort;
import static com.solralio.vim.VimTestSupport.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.solralio.vim.VimTestSupport.Recorder;
import com.solralio.vim.api.Vim;
import com.solralio.vim.api.common.TimeoutReason;
import com.solralio.vim.api.device_requests.display.DisplayRequestData;
import com.solralio.vim.api.device_requests.input.InputRequestAbortedData;
import com.solralio.vim.api.device_requests.print.PrintReceiver;
import com.solralio.vim.api.device_requests.print.PrintRequestData;
import com.solralio.vim.api.events.CardEvent;
import com.solralio.vim.api.events.CardEventType;
import com.solralio.vim.api.events.ConnectionChangedEvent;
import com.solralio.vim.api.events.ConnectionChangedEventType;
import com.solralio.vim.api.events.TerminalReadyEvent;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.response.event.EventToNotify;

import java.util.List;

import mono.android.Runtime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import terminal.PaymentTerminal;

@RunWith(RobolectricTestRunner.class)
public class ListenerPeersTest {

    @Test
    public void theApiListenerPeerForwardsTheTerminalsEventsToTheRuntime() throws Exception {
        int port = freePort();
        Recorder recorder = new Recorder();
        Vim vim = start(config(port).build(), recorder);
        try {
            PaymentTerminal terminal = new PaymentTerminal("T-1", "EPAS", "3.1");
            terminal.connect("127.0.0.1", port);
            VimApiListenerImplementor peer = new VimApiListenerImplementor();
            recorder.next(TerminalReadyEvent.class).getTerminal().getVimApi(peer);

            // Card inserted is sent with a null payload and should become the first call; closing
            // the terminal should then bring the second, a Closed connection event.
            terminal.sendEvent(EventToNotify.CardInserted, null);
            terminal.close();

            List<Runtime.Call> calls = Runtime.callsOf(peer);
            // The calls may reach the peer after these methods return, so the list is read again
            // every 20 ms until it holds two calls or 10 seconds pass; on timeout the size
            // assertion below fails.
            for (long deadline = System.currentTimeMillis() + 10000; calls.size() < 2 && System.currentTimeMillis() < deadline; calls = Runtime.callsOf(peer)) {
                Thread.sleep(20);
            }
            assertEquals(2, calls.size());
            assertEquals("Com.Solralio.Vim.Api.Listeners.IVimApiListenerImplementor, NordicDroidBind", calls.get(0).managedType);
            assertEquals("n_onCardEvent", calls.get(0).method);
            assertEquals(CardEventType.CardInserted, ((CardEvent) calls.get(0).arguments[0]).getType());
            assertEquals("n_onConnectionChangedEvent", calls.get(1).method);
            assertEquals(ConnectionChangedEventType.Closed, ((ConnectionChangedEvent) calls.get(1).arguments[0]).getType());
        } finally {
            // Placed in finally, so the Vim is uninitialised even when the wait or an assertion
            // fails.
            vim.unInitialise();
        }
    }

    @Test
    public void theRequestListenerPeersForwardToTheRuntime() {
        TimeoutReason reason = new TimeoutReason.Builder().terminalId("T-1").build();
        TimeoutListenerImplementor timeout = new TimeoutListenerImplementor();
        timeout.onTimeout(reason);
        assertCall(timeout, "n_onTimeout", reason);

        DisplayRequestData display = new DisplayRequestData.Builder().terminalId("T-1").build();
        DisplayRequestListenerImplementor displayPeer = new DisplayRequestListenerImplementor();
        displayPeer.onDisplayRequest(display);
        assertCall(displayPeer, "n_onDisplayRequest", display);

        PrintRequestData print = new PrintRequestData.Builder().build();
        // An empty anonymous receiver equals only itself, so the assertion proves this same object
        // was passed on.
        PrintReceiver receiver = new PrintReceiver() { };
        PrintRequestListenerImplementor printPeer = new PrintRequestListenerImplementor();
        printPeer.onPrintRequest(print, receiver);
        assertCall(printPeer, "n_onPrintRequest", print, receiver);

        InputRequestAbortedData aborted = new InputRequestAbortedData.Builder().terminalId("T-1").build();
        InputRequestListenerImplementor inputPeer = new InputRequestListenerImplementor();
        inputPeer.onInputRequestAborted(aborted);
        assertCall(inputPeer, "n_onInputRequestAborted", aborted);
    }

    /**
     * Looks only at the first recorded call; each peer here is new and called once, so that is the
     * call just made.
     */
    private static void assertCall(Object peer, String method, Object... arguments) {
        Runtime.Call call = Runtime.callsOf(peer).get(0);
        assertEquals(method, call.method);
        // Arguments are compared in order, element by element with equals.
        assertArrayEquals(arguments, call.arguments);
    }
}
