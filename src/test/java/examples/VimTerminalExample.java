/*
 * Starts a Vim listening for terminals on a free port, connects a PaymentTerminal object to it and
 * waits for the Vim to report the terminal ready. It then registers an API listener on that
 * Terminal, has the device send a card-inserted event and waits for it to reach onCardEvent. Two
 * CompletableFutures carry results from the listener callbacks to the test thread, and each is
 * awaited for at most ten seconds.
 */
package examples;

import com.solralio.vim.api.Terminal;
import com.solralio.vim.api.Vim;
import com.solralio.vim.api.VimFactory;
import com.solralio.vim.api.configuration.VimConfig;
import com.solralio.vim.api.events.BarcodeScanEvent;
import com.solralio.vim.api.events.CardEvent;
import com.solralio.vim.api.events.CommunicationErrorEvent;
import com.solralio.vim.api.events.ConnectionChangedEvent;
import com.solralio.vim.api.events.MaintenanceEvent;
import com.solralio.vim.api.events.TerminalReadyEvent;
import com.solralio.vim.api.events.VimErrorEvent;
import com.solralio.vim.api.listeners.VimApiListener;
import com.solralio.vim.api.listeners.VimListener;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.response.event.EventToNotify;

import java.io.File;
import java.net.ServerSocket;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import terminal.PaymentTerminal;

/** The VIM on a free loopback port; the stand-in terminal connects and reports a card. */
@RunWith(RobolectricTestRunner.class)
public class VimTerminalExample {

    @Test
    public void terminalConnectsAndReportsACard() throws Exception {
        int port;
        // Port 0 asks the OS for a free port; the socket is closed again so the Vim can bind that
        // number as its terminal listening port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // The Vim gets a log directory under target; mkdirs has no effect if the directory already
        // exists.
        File logs = new File("target/vim-example-logs");
        logs.mkdirs();
        Vim vim = VimFactory.createVim(new VimConfig.Builder().logLocation(logs.getPath()).terminalListeningPort(port).build());

        CompletableFuture<Terminal> ready = new CompletableFuture<>();
        CompletableFuture<CardEvent> card = new CompletableFuture<>();
        // The listener is added before initialise so events raised from then on reach it. An error
        // completes the ready future exceptionally, which makes ready.get throw.
        vim.addVimListener(new VimListener() {
            @Override public void onVimError(VimErrorEvent event) { ready.completeExceptionally(new IllegalStateException(event.getMessage())); }
            @Override public void onTerminalReady(TerminalReadyEvent event) { ready.complete(event.getTerminal()); }
        });
        vim.initialise();

        PaymentTerminal device = new PaymentTerminal("T-100", "EPAS", "3.1").addSubDevice("PinPad", "P-7");
        // connect returns the identification answer, and its Result field is printed; the ready
        // event is awaited separately next.
        System.out.println("Identification answer: " + device.connect("127.0.0.1", port).Result);
        Terminal terminal = ready.get(10, TimeUnit.SECONDS);
        // Only card events are kept; the other callbacks are empty because the interface requires
        // them.
        terminal.getVimApi(new VimApiListener() {
            @Override public void onCardEvent(CardEvent event) { card.complete(event); }
            @Override public void onBarcodeScanEvent(BarcodeScanEvent event) { }
            @Override public void onConnectionChangedEvent(ConnectionChangedEvent event) { }
            @Override public void onTerminalMaintenanceEvent(MaintenanceEvent event) { }
            @Override public void onCommunicationErrorEvent(CommunicationErrorEvent event) { }
        });
        // The API listener is already registered, so the card event sent here has a receiver.
        device.sendEvent(EventToNotify.CardInserted, null);

        System.out.println("Terminal: " + terminal.getTerminalInformation());
        System.out.println("Event: " + card.get(10, TimeUnit.SECONDS));
        device.close();
        vim.unInitialise();
    }
}
