/*
 * Checks SslServerThread, which serves TLS on one loopback port, relays bytes to a plain socket on
 * a local port and broadcasts the state of its certificate. With a valid key store, a client
 * handshake triggers a VALID broadcast, and bytes pass both ways between the client and the local
 * socket until setSocketRunning(false) ends the thread. With an expired key, the thread ends by
 * itself after broadcasting INVALID. Keys, certificates and stores come from TestKeys.
 */
package com.alnolix.pclservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.alnolix.pclutilities.SslObject;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.util.List;
import javax.net.ssl.SSLSocket;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SslServerThreadTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application context = RuntimeEnvironment.getApplication();
    private final TestKeys keys = new TestKeys();

    /**
     * Binds port 0 on loopback so the system picks a free port, then closes the socket and returns
     * the number for the server to bind.
     */
    static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }

    /** Connects once the server thread listens. */
    static Socket connect(javax.net.SocketFactory factory, int port) throws Exception {
        // The server thread binds after start(), so connecting is retried up to 101 times, 50 ms
        // apart, about five seconds in all, and then the last error is thrown.
        for (int tries = 0; ; tries++) {
            try {
                return factory.createSocket(InetAddress.getLoopbackAddress(), port);
            } catch (IOException e) {
                if (tries == 100)
                    throw e;
                Thread.sleep(50);
            }
        }
    }

    private String certificateState() {
        // The newest broadcast must be the certificate-read action, and its ssl_certificate extra
        // holds the state; with no broadcasts, get throws.
        List<Intent> intents = shadowOf(context).getBroadcastIntents();
        Intent last = intents.get(intents.size() - 1);
        assertEquals("com.alnolix.pclservice.intent.action.SSL_CERTIFICATE_READ", last.getAction());
        return last.getStringExtra("ssl_certificate");
    }

    @Test
    public void bridgesATlsClientAndTheLocalServiceBothWays() throws Exception {
        KeyPair serverKeys = TestKeys.newKeys();
        // The .p12 store, with password "secret", holds the server key and a CA-signed certificate
        // for CN=localhost, valid a day either side of now.
        File store = keys.keyStore(folder.newFile("server.p12"), "secret", serverKeys,
                keys.signed("CN=localhost", serverKeys, -TestKeys.DAY, TestKeys.DAY));
        try (ServerSocket local = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // The server gets the store, a free TLS port and the port of local, which it connects
            // to; the last argument is null.
            SslServerThread server = new SslServerThread(context, new SslObject(store.getPath(), "secret"),
                    freePort(), local.getLocalPort(), null);
            server.start();
            // The client trusts only the CA; local.accept() then waits for the server's relay
            // connection.
            try (SSLSocket client = (SSLSocket) connect(keys.clientTrustingCa(), server.m_sslPort);
                 Socket service = local.accept()) {
                client.startHandshake();
                // The state is read only after the handshake completes.
                assertEquals("VALID", certificateState());

                // The service writes first, so the relay from the local socket to the client is
                // checked before the reverse; readFully blocks until all five bytes arrive.
                service.getOutputStream().write("READY".getBytes(StandardCharsets.US_ASCII));
                byte[] fromService = new byte[5];
                new DataInputStream(client.getInputStream()).readFully(fromService);
                assertEquals("READY", new String(fromService, StandardCharsets.US_ASCII));

                client.getOutputStream().write("PING".getBytes(StandardCharsets.US_ASCII));
                byte[] fromClient = new byte[4];
                new DataInputStream(service.getInputStream()).readFully(fromClient);
                assertEquals("PING", new String(fromClient, StandardCharsets.US_ASCII));
            } finally {
                // Stopping and joining in finally keeps a failed assert from leaving the thread
                // running; join gives it up to ten seconds.
                server.setSocketRunning(false);
                server.join(10000);
            }
            assertFalse(server.isAlive());
        }
    }

    @Test
    public void anExpiredKeyIsReportedInvalidAndNothingListens() throws Exception {
        KeyPair serverKeys = TestKeys.newKeys();
        File store = keys.keyStore(folder.newFile("expired.p12"), "secret", serverKeys,
                keys.signed("CN=localhost", serverKeys, -2 * TestKeys.DAY, -TestKeys.DAY));
        // Local port 1 is given, and nothing connects to it in this test.
        SslServerThread server = new SslServerThread(context, new SslObject(store.getPath(), "secret"), freePort(), 1, null);
        server.start();
        // The thread ends without being told to stop.
        server.join(10000);
        assertFalse(server.isAlive());
        assertEquals("INVALID", certificateState());
    }
}
