/*
 * Shared setup for VIM tests. freePort picks a port, config builds a VimConfig.Builder that logs
 * into LOG_DIR and listens on that port, and start creates and initialises a VIM with a Recorder
 * attached. The Recorder puts every listener callback on one blocking queue in arrival order.
 * Tests take events with next in the order they expect, then check for silence with assertNoMore.
 */
package com.solralio.vim;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** A VIM on a free port with its log in one folder for every test, and a listener that keeps what it gets. */
public final class VimTestSupport {
    /** Logging is configured once per process, so every test logs here. */
    public static final File LOG_DIR = new File("target/vim-test-logs");

    /**
     * Port 0 lets the OS choose a free port. The socket closes on return, which frees the port for
     * the VIM to bind, though nothing reserves it in the meantime.
     */
    public static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    public static VimConfig.Builder config(int port) throws Exception {
        // The folder must exist before build, which rejects a missing log location.
        LOG_DIR.mkdirs();
        return new VimConfig.Builder().logLocation(LOG_DIR.getPath()).terminalListeningPort(port);
    }

    /** Creates and starts a VIM with the recorder as its listener. */
    public static Vim start(VimConfig config, Recorder recorder) {
        Vim vim = VimFactory.createVim(config);
        // The listener is added before initialise, so events raised during initialisation are
        // recorded too.
        vim.addVimListener(recorder);
        vim.initialise();
        return vim;
    }

    public static class Recorder implements VimListener, VimApiListener {
        /**
         * A blocking queue lets the test thread wait for events added from any thread.
         */
        private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();

        /** The next event, which must be of the given type. */
        public <T> T next(Class<T> type) throws InterruptedException {
            // Waits up to ten seconds. On timeout, poll gives null, which fails the type check
            // with "got null" in the message.
            Object event = events.poll(10, TimeUnit.SECONDS);
            assertTrue("expected " + type.getSimpleName() + ", got " + event, type.isInstance(event));
            return type.cast(event);
        }

        public void assertNoMore() throws InterruptedException {
            // Waits 300 ms for a stray event; any event taken here fails the test.
            assertNull(events.poll(300, TimeUnit.MILLISECONDS));
        }

        /**
         * Each callback only enqueues its event, and the FIFO queue keeps events in arrival order
         * across all callback types.
         */
        @Override public void onVimError(VimErrorEvent event) { events.add(event); }
        @Override public void onTerminalReady(TerminalReadyEvent event) { events.add(event); }
        @Override public void onCardEvent(CardEvent event) { events.add(event); }
        @Override public void onBarcodeScanEvent(BarcodeScanEvent event) { events.add(event); }
        @Override public void onConnectionChangedEvent(ConnectionChangedEvent event) { events.add(event); }
        @Override public void onTerminalMaintenanceEvent(MaintenanceEvent event) { events.add(event); }
        @Override public void onCommunicationErrorEvent(CommunicationErrorEvent event) { events.add(event); }
    }
}
