/*
 * Creates a PKCS12 key store holding a new key pair and a certificate for CN=localhost. Starts
 * SslServerThread as a TLS listener on one loopback port that forwards to a plain server socket on
 * another, then sends one line in each direction. The test plays both ends: a TLS client built
 * from keys.clientTrustingCa(), and the plain service reached through local.accept(). Conscrypt is
 * off for this Robolectric run. The bridge thread is stopped and joined in a finally block so it
 * does not keep running after the test.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import com.alnolix.pclservice.SslServerThread;
import com.alnolix.pclservice.TestKeys;
import com.alnolix.pclutilities.SslObject;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyPair;
import java.util.Locale;
import javax.net.ssl.SSLSocket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/**
 * A TLS client reaches a local TCP service (it answers each line in capitals) through
 * SslServerThread, with a PKCS12 key made for the run.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PclTlsBridgeExample {
    @Test
    public void run() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        TestKeys keys = new TestKeys();
        KeyPair serverKeys = TestKeys.newKeys();
        File store = File.createTempFile("pcl", ".p12");
        store.deleteOnExit();
        // The file path and the password "secret" used here are the same values handed to
        // SslObject below.
        keys.keyStore(store, "secret", serverKeys, keys.signed("CN=localhost", serverKeys, -TestKeys.DAY, TestKeys.DAY));

        int sslPort;
        // Binding port 0 lets the OS pick a free loopback port, and the probe is closed at once so
        // SslServerThread can bind that number itself.
        try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            sslPort = probe.getLocalPort();
        }
        // This socket stays open for the whole exchange; it is the plain service the bridge
        // forwards to, with a backlog of one.
        try (ServerSocket local = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            SslServerThread bridge = new SslServerThread(context, new SslObject(store.getPath(), "secret"), sslPort,
                    local.getLocalPort(), null);
            bridge.start();
            Socket client = null;
            // The bridge binds on its own thread, so connecting is retried every 50 ms. After the
            // attempt with tries == 100 fails (101 attempts, about five seconds of sleeping), the
            // IOException is rethrown.
            for (int tries = 0; client == null; tries++) {
                try {
                    client = keys.clientTrustingCa().createSocket(InetAddress.getLoopbackAddress(), sslPort);
                } catch (java.io.IOException e) {
                    if (tries == 100)
                        throw e;
                    Thread.sleep(50);
                }
            }
            // Both sockets close when the block ends; accept returns once a connection arrives,
            // here the one the bridge opens to the local port.
            try (SSLSocket tls = (SSLSocket) client; Socket service = local.accept()) {
                // The handshake is forced before any data flows so the session protocol can be
                // read. get(0) throws if no broadcast has been sent by this point.
                tls.startHandshake();
                System.out.println("TLS session: " + tls.getSession().getProtocol() + ", certificate state broadcast: "
                        + shadowOf(context).getBroadcastIntents().get(0).getStringExtra("ssl_certificate"));
                BufferedReader serviceIn = new BufferedReader(new InputStreamReader(service.getInputStream()));
                PrintWriter serviceOut = new PrintWriter(service.getOutputStream(), true);
                PrintWriter clientOut = new PrintWriter(tls.getOutputStream(), true);
                BufferedReader clientIn = new BufferedReader(new InputStreamReader(tls.getInputStream()));

                // The writers flush on println, so each line is sent at once; Locale.ROOT keeps
                // the upper-casing independent of the default locale.
                clientOut.println("hello terminal");
                String received = serviceIn.readLine();
                System.out.println("local service got:  " + received);
                serviceOut.println(received.toUpperCase(Locale.ROOT));
                System.out.println("TLS client got:     " + clientIn.readLine());
            } finally {
                // Clearing the run flag and then joining for at most ten seconds lets the bridge
                // thread end; join returns after the timeout even if the thread is still alive.
                bridge.setSocketRunning(false);
                bridge.join(10000);
            }
        }
    }
}
