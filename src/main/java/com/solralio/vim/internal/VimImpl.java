/*
 * Runs the library's lifecycle and keeps the set of ready terminals, keyed by serial number. The
 * constructor publishes the configuration globally, and initialise requires at least one
 * VimListener before it starts a ConnectionServer whose callbacks come back to this object. For a
 * new connection, the connect listener is asked when one is set and the serial is unknown;
 * otherwise the connection is accepted at once. A ready event for an unknown serial stores the
 * terminal and tells every VimListener. For a stored serial, the new transport goes to the
 * existing protocol handler and only the terminal's own API listener is told. unInitialise stops
 * the server and closes all stored transports.
 */
package com.solralio.vim.internal;

import com.solralio.vim.api.Terminal;
import com.solralio.vim.api.Vim;
import com.solralio.vim.api.configuration.VimConfig;
import com.solralio.vim.api.events.ConnectionChangedEvent;
import com.solralio.vim.api.events.ConnectionChangedEventType;
import com.solralio.vim.api.events.TerminalConnectEvent;
import com.solralio.vim.api.events.TerminalReadyEvent;
import com.solralio.vim.api.events.VimErrorEvent;
import com.solralio.vim.api.listeners.TerminalConnectListener;
import com.solralio.vim.api.listeners.VimApiListener;
import com.solralio.vim.api.listeners.VimListener;
import com.solralio.vim.api.terminal_information.TerminalInformation;
import com.solralio.vim.internal.a.ConnectionServer;
import com.solralio.vim.internal.a.VimTerminalConnectionEvent;
import com.solralio.vim.internal.f.TerminalProtocol;
import com.solralio.vim.internal.system_information_collector.SystemInformationCollector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VimImpl implements Vim, com.solralio.vim.internal.a.ConnectionServerListener {

    private static final Logger logger = LoggerFactory.getLogger(VimImpl.class);

    /**
     * Lifecycle values kept in the state field: INACTIVE after construction and after
     * unInitialise, INITIALISED once initialise has started the server.
     */
    static final class State {
        public static final int INACTIVE = 1;
        public static final int INITIALISED = 2;
        private static final int[] VALUES = {INACTIVE, INITIALISED};

        protected State() {
        }
    }

    private int state;
    private final ArrayList<VimListener> vimListeners;
    /**
     * One entry per serial number; a repeated serial reuses the stored entry through transport
     * handover instead of replacing it.
     */
    private final Map<String, TerminalProtocol> terminalMap;
    private ConnectionServer connectionServer;
    private TerminalConnectListener terminalConnectListener;

    public VimImpl(VimConfig config) {
        state = State.INACTIVE;
        vimListeners = new ArrayList<>();
        terminalMap = new HashMap<>();
        // Stores the config, together with collected system information, in a global holder; the
        // listening port is later read back through VimConfigHolder.
        setVimGlobal(config);
    }

    private void setVimGlobal(VimConfig config) {
        com.solralio.vim.internal.b.SingleVimConfigHolder.set(config, SystemInformationCollector.getSystemInformation());
    }

    @Override
    public void setTerminalConnectListener(TerminalConnectListener listener) {
        this.terminalConnectListener = listener;
    }

    @Override
    public void removeTerminalConnectListener() {
        this.terminalConnectListener = null;
    }

    @Override
    public void addVimListener(VimListener vimListener) {
        // Duplicates, judged by equals, are ignored, so each listener is notified once per event.
        if (!vimListeners.contains(vimListener)) {
            vimListeners.add(vimListener);
        }
    }

    @Override
    public void removeVimListener(VimListener vimListener) {
        // Only while initialised is removing the sole registered listener refused. With one
        // listener registered, removing it throws; removing a listener that is not registered, or
        // any removal while inactive, goes through.
        if (state == State.INITIALISED && vimListeners.size() <= 1 && vimListeners.contains(vimListener)) {
            throw new IllegalStateException("At least one vimListener must be registered");
        }
        vimListeners.remove(vimListener);
    }

    @Override
    public void initialise() {
        // Check whether vimListeners list is empty if true throw exception
        if (vimListeners.isEmpty()) {
            throw new IllegalStateException("No vimListener registered");
        }
        // Checked after the empty-list check, so a missing listener is reported first. State
        // changes only after the server has been started, so an exception there leaves the
        // instance INACTIVE.
        if (state == State.INITIALISED) {
            throw new IllegalStateException("Already initialised");
        }
        startConnectionServerIfEnabled();
        state = State.INITIALISED;
    }

    @Override
    public void unInitialise() {
        // Runs in any state: before the first initialise, connectionServer is null and stopping is
        // skipped. Stored terminals stay in terminalMap after their transports close, so a later
        // ready event with the same serial takes the handover path.
        stopConnectionServerIfEnabled();
        closeTerminalConnections();
        com.solralio.vim.internal.terminal_identification.protocol.TerminalIdentification.closePending();
        state = State.INACTIVE;
    }

    @Override
    public void onUnableToListenToConnection(int terminalListeningPort) {
        // The error event has no cause and goes to every registered VimListener.
        VimErrorEvent vimErrorEvent = new VimErrorEvent("Unable to start listening for connections on terminalListeningPort: " + terminalListeningPort, null);
        fireVimErrorEvent(vimErrorEvent);
    }

    @Override
    public void onTerminalConnectionEventHandler(VimTerminalConnectionEvent vimTerminalConnectionEvent) {
        // The connect listener is asked only about serials not yet stored, and only when one is
        // set. Otherwise the event's accept() is called instead.
        if (!isTerminalAlreadyInMap(vimTerminalConnectionEvent.getTerminalInformation()) && hasTerminalAcceptListener()) {
            // accept() is not called on this path; the listener receives the event's acceptor and
            // decides.
            notifyTerminalAcceptEvent(vimTerminalConnectionEvent);
        } else {
            vimTerminalConnectionEvent.accept();
        }
    }

    @Override
    public void onTerminalReadyEventHandler(com.solralio.vim.internal.terminal_identification.protocol.VimTerminalReadyEvent vimTerminalReadyEvent) {
        // A known serial means the terminal has reconnected: the new event's protocol handler is
        // not stored, and VimListeners get no second ready event.
        if (isTerminalAlreadyInMap(vimTerminalReadyEvent.getTerminalInformation())) {
            doTransportHandoverAndNotifyReconnectionEvent(vimTerminalReadyEvent);
        } else {
            storeTerminalAndNotifyReadyEvent(vimTerminalReadyEvent);
        }
    }

    @Override
    public boolean isTerminalAlreadyConnected(TerminalInformation terminalInformation) {
        return isTerminalAlreadyInMap(terminalInformation);
    }

    private void startConnectionServerIfEnabled() {
        final int port = getPortFromConfig();
        // Each call creates a new server on the configured port and replaces any earlier
        // reference; this object is passed as its listener.
        connectionServer = new ConnectionServer(port, this);
        connectionServer.start();
    }

    private void stopConnectionServerIfEnabled() {
        // Null until initialise has run once; the reference is kept after stopping.
        if (connectionServer != null) {
            connectionServer.stop();
        }
    }

    private int getPortFromConfig() {
        return com.solralio.vim.internal.b.VimConfigHolder.getInstance().getVimConfig().getTerminalListeningPort();
    }

    private void storeTerminalAndNotifyReadyEvent(com.solralio.vim.internal.terminal_identification.protocol.VimTerminalReadyEvent vimTerminalReadyEvent) {
        Terminal terminal = vimTerminalReadyEvent.getTerminal();
        // The terminal is stored before listeners are told, so isTerminalAlreadyConnected already
        // returns true inside onTerminalReady.
        storeTerminalInMap(terminal, vimTerminalReadyEvent.getProtocolHandler());
        notifyTerminalReadyEvent(new TerminalReadyEvent(terminal));
    }


    private void doTransportHandoverAndNotifyReconnectionEvent(com.solralio.vim.internal.terminal_identification.protocol.VimTerminalReadyEvent vimTerminalReadyEvent) {
        TerminalInformation terminalInformation = vimTerminalReadyEvent.getTerminalInformation();
        // The stored handler takes over the transport that the new handler currently uses; the
        // terminal object that listeners see stays the same.
        handoverTerminalTransportHandler(terminalInformation, vimTerminalReadyEvent.getProtocolHandler().getCurrentTransport());
        notifyTerminalReconnectionEvent(terminalInformation);
    }

    private void notifyTerminalReadyEvent(TerminalReadyEvent vimTerminalReadyEvent) {
        fireTerminalReadyEvent(vimTerminalReadyEvent);
    }

    private void closeTerminalConnections() {
        // Handlers are gathered into a separate list first, and map entries are not removed.
        final List<com.solralio.vim.internal.protocol.TerminalProtocolHandler> terminalProtocolHandlers = getTerminalProtocolHandlersFromMap();
        for (com.solralio.vim.internal.protocol.TerminalProtocolHandler terminalProtocolHandler : terminalProtocolHandlers) {
            terminalProtocolHandler.closeTransport();
        }
    }

    private List<com.solralio.vim.internal.protocol.TerminalProtocolHandler> getTerminalProtocolHandlersFromMap() {
        List<com.solralio.vim.internal.protocol.TerminalProtocolHandler> terminalProtocolHandlers = new ArrayList<>();
        Collection<TerminalProtocol> terminalProtocols = terminalMap.values();
        for (TerminalProtocol terminalProtocol : terminalProtocols) {
            terminalProtocolHandlers.add(terminalProtocol.getProtocolHandler());
        }
        return terminalProtocolHandlers;
    }

    private void handoverTerminalTransportHandler(TerminalInformation terminalInformation, com.solralio.vim.internal.e.TerminalTransport transportDelegate) {
        com.solralio.vim.internal.protocol.TerminalProtocolHandler vimTransportHandler = getTerminalProtocolFromMap(terminalInformation).getProtocolHandler();
        vimTransportHandler.handoverTransport(transportDelegate);
    }

    private void storeTerminalInMap(final Terminal terminal, com.solralio.vim.internal.protocol.TerminalProtocolHandler vimTerminalProtocolHandler) {
        TerminalProtocol terminalProtocol = new TerminalProtocol(terminal, vimTerminalProtocolHandler);
        // Keyed by the Terminal's own serial number; the caller has already checked the event's
        // serial against the map.
        terminalMap.put(terminal.getTerminalInformation().getSerialNumber(), terminalProtocol);
    }

    private boolean isTerminalAlreadyInMap(TerminalInformation terminalInformation) {
        // HashMap accepts a null key, so a null serial number is stored and matched like any other
        // value.
        return terminalMap.containsKey(terminalInformation.getSerialNumber());
    }

    private TerminalProtocol getTerminalProtocolFromMap(TerminalInformation terminalInformation) {
        // Returns null for an unknown serial; callers reach this only after isTerminalAlreadyInMap
        // has returned true.
        return terminalMap.get(terminalInformation.getSerialNumber());
    }


    private void notifyTerminalReconnectionEvent(TerminalInformation terminalInformation) {
        Terminal terminal = getTerminalFromMap(terminalInformation);
        ConnectionChangedEvent connectionChangedEvent = buildConnectionReestablishedEvent(terminal);
        // Only the terminal's own API listener hears of the reestablished connection, and nothing
        // is sent when that listener is unset.
        VimApiListener vimApiListener = terminal.getApiListener();
        if (vimApiListener != null) {
            vimApiListener.onConnectionChangedEvent(connectionChangedEvent);
        }
    }

    private Terminal getTerminalFromMap(TerminalInformation terminalInformation) {
        return getTerminalProtocolFromMap(terminalInformation).getTerminal();
    }

    private ConnectionChangedEvent buildConnectionReestablishedEvent(Terminal terminal) {
        // terminalId is the serial number, and the timestamp is the moment the event is built.
        return new ConnectionChangedEvent.Builder()
                .terminalId(terminal.getTerminalInformation().getSerialNumber())
                .terminalInformation(terminal.getTerminalInformation())
                .timestamp(new Date())
                .type(ConnectionChangedEventType.Reestablished)
                .build();
    }

    private void fireVimErrorEvent(VimErrorEvent vimErrorEvent) {
        for (VimListener vimListener : vimListeners) {
            vimListener.onVimError(vimErrorEvent);
        }
    }

    private void fireTerminalReadyEvent(TerminalReadyEvent vimTerminalReadyEvent) {
        for (VimListener vimListener : vimListeners) {
            vimListener.onTerminalReady(vimTerminalReadyEvent);
        }
    }

    private void notifyTerminalAcceptEvent(VimTerminalConnectionEvent vimTerminalConnectionEvent) {
        if (terminalConnectListener != null) {
            terminalConnectListener.onTerminalConnect(new TerminalConnectEvent(vimTerminalConnectionEvent.getAcceptor(),vimTerminalConnectionEvent.getTerminalInformation()));
        }
    }

    private boolean hasTerminalAcceptListener() {
        return terminalConnectListener != null;
    }

}
