/*
 * Drives a running VIM over real local sockets, with PaymentTerminal playing the terminal side of
 * the identification handshake and Recorder gathering the events the VIM delivers. The tests cover
 * acceptance with and without a connect listener, the limit on connected terminals, malformed
 * identification messages, a known terminal reconnecting, unInitialise followed by a restart, a
 * port that cannot be bound, and when initialise may run. Each test takes a fresh free port, and
 * stop() uninitialises whatever VIM was started.
 */
package com.solralio.vim.internal;

import static com.solralio.vim.VimTestSupport.config;
import static com.solralio.vim.VimTestSupport.freePort;
import static com.solralio.vim.VimTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.solralio.vim.VimTestSupport.Recorder;
import com.solralio.vim.api.Terminal;
import com.solralio.vim.api.Vim;
import com.solralio.vim.api.VimFactory;
import com.solralio.vim.api.events.ConnectionChangedEvent;
import com.solralio.vim.api.events.ConnectionChangedEventType;
import com.solralio.vim.api.events.CardEvent;
import com.solralio.vim.api.events.TerminalReadyEvent;
import com.solralio.vim.api.events.VimErrorEvent;
import com.solralio.vim.api.terminal_information.TerminalInformation;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.response.event.EventToNotify;
import com.solralio.vim.internal.terminal_identification.protocol.json.TIPMessageEnvelopeConverter;
import com.solralio.vim.internal.terminal_identification.protocol.json.transport_objects.ErrorCondition;
import com.solralio.vim.internal.terminal_identification.protocol.json.transport_objects.Response;
import com.solralio.vim.internal.terminal_identification.protocol.json.transport_objects.Result;

import java.io.IOException;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import terminal.PaymentTerminal;

@RunWith(RobolectricTestRunner.class)
public class VimImplTest {
    /**
     * Serves both as the VIM listener and, through getVimApi, as a terminal's API listener, so
     * every event in a test is read from this one recorder with next and assertNoMore.
     */
    private final Recorder recorder = new Recorder();
    private Vim vim;

    @After
    public void stop() {
        // vim is still null if a test fails before starting one, and the check keeps teardown from
        // hiding that failure behind a NullPointerException.
        if (vim != null) {
            vim.unInitialise();
        }
    }

    @Test
    public void aTerminalIsAcceptedWithoutAConnectListenerAndReported() throws Exception {
        int port = freePort();
        vim = start(config(port).build(), recorder);

        // A sub-device is added so the test can check that its type and serial number reach the
        // TerminalInformation of the ready event.
        Response answer = new PaymentTerminal("T-100", "EPAS", "3.1").addSubDevice("PinPad", "P-7").connect("127.0.0.1", port);

        assertEquals(Result.Success, answer.Result);
        assertNull(answer.ErrorCondition);
        TerminalInformation information = recorder.next(TerminalReadyEvent.class).getTerminal().getTerminalInformation();
        assertEquals("T-100", information.getSerialNumber());
        assertEquals("EPAS", information.getProtocolName());
        assertEquals("3.1", information.getProtocolVersion());
        assertEquals("PinPad", information.getSubDevices().get(0).getType());
        assertEquals("P-7", information.getSubDevices().get(0).getSerialNumber());
    }

    @Test
    public void theConnectListenerAcceptsOrRejectsNewTerminals() throws Exception {
        int port = freePort();
        // Built through VimFactory instead of start so the connect listener can be set before
        // initialise runs.
        vim = VimFactory.createVim(config(port).maxNumberOfConnectedTerminals(2).build());
        vim.addVimListener(recorder);
        vim.setTerminalConnectListener(event -> {
            if (event.getTerminalInformation().getSerialNumber().equals("T-1")) {
                event.acceptTerminal();
            } else {
                event.rejectTerminal();
            }
        });
        vim.initialise();

        // Rejection by the listener answers Failure with Refusal, unlike the UnavailableService
        // given once the limit is reached in the next test.
        Response rejected = new PaymentTerminal("T-2", "EPAS", "3.1").connect("127.0.0.1", port);
        assertEquals(Result.Failure, rejected.Result);
        assertEquals(ErrorCondition.Refusal, rejected.ErrorCondition);
        assertEquals(Result.Success, new PaymentTerminal("T-1", "EPAS", "3.1").connect("127.0.0.1", port).Result);
        assertEquals("T-1", recorder.next(TerminalReadyEvent.class).getTerminal().getTerminalInformation().getSerialNumber());
        // A rejected terminal raises no event, so T-1's ready event is the only one recorded.
        recorder.assertNoMore();
    }

    @Test
    public void malformedIdentificationsAndTerminalsPastTheMaximumAreRefused() throws Exception {
        int port = freePort();
        vim = start(config(port).build(), recorder);
        assertEquals(Result.Success, new PaymentTerminal("T-1", "EPAS", "3.1").connect("127.0.0.1", port).Result);
        recorder.next(TerminalReadyEvent.class);

        // T-1 already holds the single place, so a second serial number is turned away.
        Response full = new PaymentTerminal("T-2", "EPAS", "3.1").connect("127.0.0.1", port);
        assertEquals(ErrorCondition.UnavailableService, full.ErrorCondition);
        // Each text is wrong in a different way: not JSON, an empty object, a request with no
        // fields, and a well-formed accept response sent where a request is expected.
        for (String malformed : new String[] {"not json", "{}", "{\"POIIdentificationRequest\":{}}",
                new TIPMessageEnvelopeConverter().toText(com.solralio.vim.internal.terminal_identification.protocol.json.TIPMessageEnvelope.createAcceptResponse())}) {
            Response answer = identifyRaw(port, malformed);
            // The malformed text is passed as the assertion message so that a failure names the
            // case that broke.
            assertEquals(malformed, Result.Failure, answer.Result);
            assertEquals(malformed, ErrorCondition.MessageFormat, answer.ErrorCondition);
        }
        recorder.assertNoMore();
    }

    @Test
    public void aKnownTerminalConnectingAgainKeepsItsListener() throws Exception {
        int port = freePort();
        vim = start(config(port).build(), recorder);
        new PaymentTerminal("T-1", "EPAS", "3.1").connect("127.0.0.1", port);
        Terminal terminal = recorder.next(TerminalReadyEvent.class).getTerminal();
        // Registering the recorder as this terminal's API listener is what lets the card event
        // sent after reconnecting be seen at all.
        terminal.getVimApi(recorder);

        // a known terminal passes the maximum of one
        PaymentTerminal again = new PaymentTerminal("T-1", "EPAS", "3.1");
        assertEquals(Result.Success, again.connect("127.0.0.1", port).Result);
        // A serial number the VIM already knows brings Reestablished instead of a second
        // TerminalReadyEvent, and the existing Terminal object carries on.
        ConnectionChangedEvent reestablished = recorder.next(ConnectionChangedEvent.class);
        assertEquals(ConnectionChangedEventType.Reestablished, reestablished.getType());
        assertEquals("T-1", reestablished.getTerminalId());

        // The event comes over the new connection yet reaches the listener registered through the
        // first one.
        again.sendEvent(EventToNotify.CardInserted, null);
        assertEquals("T-1", recorder.next(CardEvent.class).getTerminalId());
        // the old connection was closed by the VIM, which reports nothing for it
        recorder.assertNoMore();
    }

    @Test
    public void unInitialiseStopsListeningAndClosesConnectionsAndARestartKeepsTheMaximum() throws Exception {
        int port = freePort();
        vim = start(config(port).build(), recorder);
        new PaymentTerminal("T-1", "EPAS", "3.1").connect("127.0.0.1", port);
        recorder.next(TerminalReadyEvent.class).getTerminal().getVimApi(recorder);
        // This socket connects but never identifies, so it checks that unInitialise also closes
        // connections still waiting for identification. The timeout turns a connection left open
        // into a SocketTimeoutException instead of a hang.
        Socket unidentified = new Socket("127.0.0.1", port);
        unidentified.setSoTimeout(5000);

        vim.unInitialise();

        // Once unInitialise returns, nothing listens on the port, so a new connection is refused.
        assertThrows(ConnectException.class, () -> new Socket("127.0.0.1", port).close());
        try {
            // The test expects receive to give null when the VIM closes the socket in order, while
            // a timeout means the connection was never closed.
            assertNull(new com.solralio.vim.internal.e.TerminalTransport(unidentified).receive());
        } catch (SocketTimeoutException e) {
            fail("the identification still pending was left open");
        } catch (IOException closed) {
            // reset instead of closed in order
        }
        // Closing the connections during unInitialise must raise no Closed or error events.
        recorder.assertNoMore();

        // The same Vim object is initialised again on the same port, which is allowed after
        // unInitialise, unlike a second initialise while it is running.
        vim.initialise();
        assertEquals(Result.Success, new PaymentTerminal("T-1", "EPAS", "3.1").connect("127.0.0.1", port).Result);
        // T-1 is still known after the restart, so its return counts as Reestablished.
        assertEquals(ConnectionChangedEventType.Reestablished, recorder.next(ConnectionChangedEvent.class).getType());
        // the known terminal still counts against the maximum of one
        assertEquals(ErrorCondition.UnavailableService, new PaymentTerminal("T-2", "EPAS", "3.1").connect("127.0.0.1", port).ErrorCondition);
    }

    @Test
    public void aPortThatCannotBeBoundReachesOnVimError() throws Exception {
        // Holding a ServerSocket on an ephemeral port makes the VIM's bind fail. start still
        // returns, and the failure arrives as a VimErrorEvent whose message ends with that port.
        try (ServerSocket busy = new ServerSocket(0)) {
            vim = start(config(busy.getLocalPort()).build(), recorder);

            VimErrorEvent error = recorder.next(VimErrorEvent.class);
            assertTrue(error.getMessage(), error.getMessage().endsWith(": " + busy.getLocalPort()));
        }
    }

    @Test
    public void initialiseNeedsAListenerAndRunsOnce() throws Exception {
        vim = VimFactory.createVim(config(freePort()).build());
        // No VimListener has been added yet, so initialise refuses to run.
        assertThrows(IllegalStateException.class, vim::initialise);
        vim.addVimListener(recorder);
        vim.initialise();
        assertThrows(IllegalStateException.class, vim::initialise);
        // While the VIM is running, its only listener cannot be removed either.
        assertThrows(IllegalStateException.class, () -> vim.removeVimListener(recorder));
    }

    /**
     * Sends one raw text as the identification over a bare transport and parses the reply, going
     * around PaymentTerminal so that malformed messages can be sent. The socket is closed after
     * this single exchange.
     */
    private static Response identifyRaw(int port, String text) throws IOException {
        try (Socket socket = new Socket("127.0.0.1", port)) {
            com.solralio.vim.internal.e.TerminalTransport connection = new com.solralio.vim.internal.e.TerminalTransport(socket);
            connection.send(text);
            return new TIPMessageEnvelopeConverter().toEnvelope(connection.receive()).getResponse().Response;
        }
    }
}
