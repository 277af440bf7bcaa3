package com.solralio.vim.internal.a;

import com.solralio.vim.api.configuration.VimConfig;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Listens for terminals on the configured port and runs the identification of each connection on
 * its own thread. It also counts the terminals its VIM accepted, by serial number, against the
 * configured maximum.
 */
public class ConnectionServer implements Runnable {
    private static final Logger logger = LoggerFactory.getLogger(ConnectionServer.class);

    private final int port;
    private final ConnectionServerListener listener;
    private final VimConfig config = com.solralio.vim.internal.b.VimConfigHolder.getInstance().getVimConfig();
    /** Per VIM, the serial numbers it accepted: it keeps its terminals across a restart, and so does the count. */
    private static final Map<ConnectionServerListener, Set<String>> acceptedByVim = Collections.synchronizedMap(new WeakHashMap<>());
    private final Set<String> acceptedSerialNumbers;
    private volatile ServerSocket serverSocket;
    private boolean stopped;
    private Thread thread;

    public ConnectionServer(int port, ConnectionServerListener listener) {
        this.port = port;
        this.listener = listener;
        this.acceptedSerialNumbers = acceptedByVim.computeIfAbsent(listener, vim -> ConcurrentHashMap.newKeySet());
    }

    /**
     * Binds the port, then accepts connections on a thread of its own. A port that cannot be bound
     * is reported to the listener.
     */
    public void start() {
        try {
            serverSocket = new ServerSocket(port);
        } catch (IOException e) {
            logger.error("Unable to listen on port {}", port, e);
            listener.onUnableToListenToConnection(port);
            return;
        }
        logger.info("Listening for terminals on port {}", port);
        thread = new Thread(this, "vim-connection-server");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Stops listening and waits until the port is free. A connection accepted before is already
     * pending identification, so the VIM can close it; one accepted after is closed here.
     */
    public void stop() {
        synchronized (this) {
            stopped = true;
        }
        ServerSocket socket = serverSocket;
        if (socket == null) {
            return;
        }
        try {
            socket.close();
            // the socket is released only once the accepting thread has left accept
            thread.join();
        } catch (IOException e) {
            logger.warn("Closing the server socket failed", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void run() {
        ServerSocket socket = serverSocket;
        while (!socket.isClosed()) {
            try {
                Socket connection = socket.accept();
                synchronized (this) {
                    if (stopped) {
                        connection.close();
                        break;
                    }
                    connection.setKeepAlive(config.getConnectionBrokenDetection());
                    logger.info("Connection from {}", connection.getRemoteSocketAddress());
                    Thread identification = new Thread(new com.solralio.vim.internal.terminal_identification.protocol.TerminalIdentification(
                            new com.solralio.vim.internal.e.TerminalTransport(connection), listener, this), "vim-identification");
                    identification.setDaemon(true);
                    identification.start();
                }
            } catch (IOException e) {
                if (!socket.isClosed()) {
                    logger.warn("Accepting a connection failed", e);
                }
            }
        }
        logger.info("Stopped listening on port {}", port);
    }

    /**
     * True when a terminal not accepted before would be one more than the configured maximum.
     */
    public boolean isFull() {
        return acceptedSerialNumbers.size() >= config.getMaxNumberOfConnectedTerminals();
    }

    /**
     * Counts an accepted terminal.
     */
    public void countAccepted(String serialNumber) {
        acceptedSerialNumbers.add(serialNumber);
    }
}
