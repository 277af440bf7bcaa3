/*
 * Runs a TLS listener on m_sslPort in its own thread. run first builds an SSLContext from the
 * PKCS12 keystore and the optional trust store, then binds a server socket, then serves one client
 * at a time. For each accepted socket it opens data streams and starts an SslToIpBridgeThread,
 * given m_tcpPort and this thread. It then copies bytes read from the TLS socket into that
 * bridge's m_os until either side ends. The volatile m_socketRunning flag, set through
 * setSocketRunning, is polled by the bind retry, accept and read loops, and certificate outcomes
 * are broadcast as an SSL_CERTIFICATE_READ intent carrying VALID or INVALID.
 */
package com.alnolix.pclservice;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alnolix.pclutilities.SslObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.SecureRandom;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

/**
 * SslServerThread accepts SSL connections and bridges each one, through an
 * SslToIpBridgeThread, to a local TCP port.
 */
public class SslServerThread extends Thread {
    private int m_tcpPort;
    /**
     * True only when a trust store was supplied; it makes the server socket require a client
     * certificate.
     */
    private boolean m_mutualAuthentication;
    private SSLServerSocketFactory m_factory;
    private SslObject m_sslKeyStore;
    private SslObject m_sslTrustStore;
    Context m_context;
    int m_sslPort;

    /**
     * Kept in fields so run, closeSocket and clean share them; only the current client socket is
     * tracked, and it is replaced on each accept.
     */
    SSLServerSocket m_sslServerSocket = null;
    SSLSocket m_sslSocket = null;

    /**
     * Volatile so a stop requested from another thread is seen by the loops in run; callers must
     * pass a non-null value, since the loop conditions unbox it.
     */
    private volatile Boolean m_socketRunning = true;

    /**
     * Public streams of the current client socket, recreated on each accept and closed by
     * closeStreams; the bridge thread receives this object and so can reach them.
     */
    public DataOutputStream m_os;
    public DataInputStream m_is;

    public SslServerThread(Context context, SslObject sslKeyStore,
                           int sslPort, int tcpPort, SslObject sslTrustStore) {
        super();
        m_context = context;
        m_sslKeyStore = sslKeyStore;
        m_sslTrustStore = sslTrustStore;
        if (m_sslTrustStore != null)
            m_mutualAuthentication = true;
        else
            m_mutualAuthentication = false;
        // The factory stays null until initSslContext succeeds, so createSslServerSocket must only
        // run after it.
        m_factory = null;
        m_sslPort = sslPort;
        m_tcpPort = tcpPort;
    }

    /**
     * Loads the keystore from m_sslKeyStore's path into a key manager and checks that each of its
     * certificates is within its validity dates. When a trust store is set, it builds a trust
     * manager from that file. On success it stores the server socket factory and broadcasts VALID;
     * any failure is logged and yields false, which makes run stop the thread.
     */
    private boolean initSslContext() {
        SSLContext contextTLS;

        try {
            contextTLS = SSLContext.getInstance("TLS");

            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            X509TrustManager[] trustManagers = null;


            KeyStore ksStore = KeyStore.getInstance("PKCS12");
            FileInputStream fileIs = null;
            try {
                fileIs = new FileInputStream(m_sslKeyStore.getPath());
                // The same password opens the keystore file and, in kmf.init, unlocks the private
                // keys inside it.
                ksStore.load(fileIs, m_sslKeyStore.getPassword().toCharArray());
                kmf.init(ksStore, m_sslKeyStore.getPassword().toCharArray());

                Enumeration aliases = ksStore.aliases();
                // One expired or not-yet-valid certificate rejects the whole keystore; an alias
                // with no certificate gives null, and the resulting NullPointerException is
                // handled below like an invalid certificate.
                do {
                    String alias = (String) aliases.nextElement();
                    X509Certificate cert = (X509Certificate) ksStore.getCertificate(alias);
                    cert.checkValidity();
                } while (aliases.hasMoreElements());

                fileIs.close();
            } catch (FileNotFoundException | KeyStoreException | CertificateNotYetValidException
                    | CertificateExpiredException | NullPointerException e) {
                // Only these listed cases broadcast INVALID before the wrapped exception reaches
                // the outer catch, which logs it and returns false; other failures, such as a
                // wrong password raising IOException in load, are only logged.
                if (null != fileIs) fileIs.close();
                notifyNoSSLValidation();
                throw new Exception(e);
            } finally {
                if (null != fileIs) fileIs.close();
            }

            // With no trust store, null trust managers are passed to init, which makes the context
            // fall back to the platform defaults.
            if (null != m_sslTrustStore) {
                FileInputStream tis = new FileInputStream(m_sslTrustStore.getPath());
                try {
                    trustManagers = new X509TrustManager[] {new PCLTrustManager(tis)};
                } finally {
                    tis.close();
                }
            }

            contextTLS.init(kmf.getKeyManagers(), trustManagers , new SecureRandom());
            m_factory = contextTLS.getServerSocketFactory();
        } catch (Exception e) {
            PclService.PclLog.e("PCLSERVICELIB_2.08.00", getClass().getName() + String.format("(%d) initSslContext Exception: ", m_sslPort) + Log.getStackTraceString(e));
            return false;
        }

        notifySSLValidation();
        return true;
    }

    /**
     * Broadcast when the keystore certificates are rejected in initSslContext, and also when a
     * client handshake fails in run.
     */
    public void notifyNoSSLValidation() {
        PclService.PclLog.w("PCLSERVICELIB_2.08.00", getClass().getName() + String.format("(%d) notifyNoSSLValidation", m_sslPort));
        Intent intent = new Intent();
        intent.setAction("com.alnolix.pclservice.intent.action.SSL_CERTIFICATE_READ");
        intent.putExtra("ssl_certificate","INVALID");
        m_context.sendBroadcast(intent);
    }

    public void notifySSLValidation() {
        PclService.PclLog.w("PCLSERVICELIB_2.08.00", getClass().getName() + String.format("(%d) notifySSLValidation", m_sslPort));
        Intent intent = new Intent();
        intent.setAction("com.alnolix.pclservice.intent.action.SSL_CERTIFICATE_READ");
        intent.putExtra("ssl_certificate","VALID");
        m_context.sendBroadcast(intent);
    }

    /**
     * Builds and binds a fresh server socket on all interfaces for m_sslPort. It returns true once
     * bound, and false if the stop flag clears during retries or any error other than
     * BindException occurs.
     */
    private boolean createSslServerSocket() {
        // Retries every second while the port cannot be bound
        while (m_socketRunning) {
            PclService.PclLog.d("PCLSERVICELIB_2.08.00", getClass().getName() + String.format("(%d) CREATE sslServerSocket",  m_sslPort));
            try {
                m_sslServerSocket = (SSLServerSocket)m_factory.createServerSocket();
                m_sslServerSocket.setEnabledProtocols(new String[]{"TLSv1", "TLSv1.1", "TLSv1.2"});
                m_sslServerSocket.setNeedClientAuth(m_mutualAuthentication);
                m_sslServerSocket.setReuseAddress(true);
                // The one-second accept timeout lets the accept loop in run recheck
                // m_socketRunning instead of blocking indefinitely.
                m_sslServerSocket.setSoTimeout(1000);
                m_sslServerSocket.bind(new InetSocketAddress(m_sslPort));
                return true;
            } catch(BindException e) {
                PclService.PclLog.e("PCLSERVICELIB_2.08.00", getClass().getName()+String.format("(%d) createSslServerSocket BindException: ",  m_sslPort) + Log.getStackTraceString(e));
                try {
                    // A socket that failed to bind is closed before the next attempt creates a new
                    // one.
                    if(m_sslServerSocket != null) {
                        m_sslServerSocket.close();
                    }
                } catch (IOException _e) {
                    PclService.PclLog.e("PCLSERVICELIB_2.08.00", getClass().getName() + String.format("(%d) IOException: ",  m_sslPort) + Log.getStackTraceString(_e));
                }

                try {
                    sleep(1000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            } catch (Exception e) {
                PclService.PclLog.e("PCLSERVICELIB_2.08.00", getClass().getName() + String.format("(%d) createSslServerSocket Exception: ",  m_sslPort) + Log.getStackTraceString(e));
                return false;
            }
        }

        return false;
    }

    private void closeSocket() {
        try {
            if (m_sslSocket != null) {
                PclService.PclLog.d("PCLSERVICELIB_2.08.00", getClass().getName() + String.format("(%d) CLOSE sslSocket",  m_sslPort));
                m_sslSocket.close();
            }
        } catch (IOException e) {
            PclService.PclLog.e("PCLSERVICELIB_2.08.00", getClass().getName() + String.format("(%d) IOException: ",  m_sslPort) + Log.getStackTraceString(e));
        }
    }

    /**
     * Each stream is closed in its own try, so an error on the output side still lets the input
     * stream close.
     */
    private void closeStreams() {
        try {
            if (m_os != null) {
                PclService.PclLog.d("PCLSERVICELIB_2.08.00", getClass().getName() + String.format("(%d) CLOSE os",  m_sslPort));
                m_os.close();
            }
        } catch (IOException e) {
            PclService.PclLog.e("PCLSERVICELIB_2.08.00", getClass().getName() + String.format("(%d) IOException: ",  m_sslPort) + Log.getStackTraceString(e));
        }

        try {
            if (m_is != null) {
                PclService.PclLog.d("PCLSERVICELIB_2.08.00", getClass().getName() + String.format("(%d) CLOSE is",  m_sslPort));
                m_is.close();
            }
        } catch (IOException e) {
            PclService.PclLog.e("PCLSERVICELIB_2.08.00", getClass().getName() + String.format("(%d) IOException",  m_sslPort) + Log.getStackTraceString(e));
        }
    }

    /**
     * Final teardown after the accept loop exits: client streams and socket first, then the
     * listening socket.
     */
    private void clean() {
        closeStreams();
        closeSocket();


        try {
            if (m_sslServerSocket != null) {
                PclService.PclLog.d("PCLSERVICELIB_2.08.00", getClass().getName() + String.format("(%d) CLOSE sslServerSocket",  m_sslPort));
                m_sslServerSocket.close();
            }
        } catch (IOException e) {
            PclService.PclLog.e("PCLSERVICELIB_2.08.00", getClass().getName() + String.format("(%d) IOException",  m_sslPort) + Log.getStackTraceString(e));
        }
    }

    public void run() {
        PclService.PclLog.d("PCLSERVICELIB_2.08.00", getClass().getName() + String.format("(%d) START THREAD",  m_sslPort));

        // Either setup failure ends the thread before any listening socket exists, so clean is not
        // needed on these paths.
        if(initSslContext() != true) {
            PclService.PclLog.e("PCLSERVICELIB_2.08.00", getClass().getName() + String.format("(%d) STOP due to unrecoverable error", m_sslPort));
            return;
        }

        if(createSslServerSocket() != true) {
            PclService.PclLog.e("PCLSERVICELIB_2.08.00", getClass().getName() + String.format("(%d) STOP due to unrecoverable error", m_sslPort));
            return;
        }

        // Only one client is served at a time; the next accept happens only after the inner bridge
        // loop for the previous client has ended.
        while (m_socketRunning) {
            try {
                m_sslSocket = (SSLSocket)m_sslServerSocket.accept();
            } catch (java.net.SocketTimeoutException e) {
                // Just loop
                continue;
            } catch (Exception e) {
                PclService.PclLog.e("PCLSERVICELIB_2.08.00", getClass().getName() + String.format("(%d) Exception: ",  m_sslPort) + Log.getStackTraceString(e));
                // Any accept error other than the timeout ends the accept loop and leads to clean.
                break;
            }
            PclService.PclLog.d("PCLSERVICELIB_2.08.00", getClass().getName() + String.format("(%d) ACCEPTED",  m_sslPort));

            // Setup low-level TCP stream (Accepted)
            try {
                // The five-second read timeout bounds each read in the bridge loop below, so the
                // stop flag and the bridge thread's liveness are rechecked at least that often.
                m_sslSocket.setSoTimeout(5000);
                m_os = new DataOutputStream(m_sslSocket.getOutputStream());
                m_is = new DataInputStream(m_sslSocket.getInputStream());
            } catch (javax.net.ssl.SSLHandshakeException e) {
                PclService.PclLog.e("PCLSERVICELIB_2.08.00", getClass().getName() + String.format("(%d) Exception: ",  m_sslPort) + Log.getStackTraceString(e));
                notifyNoSSLValidation();
                closeStreams();
                closeSocket();
                try {
                    sleep(1000);
                } catch (java.lang.InterruptedException interrupted) {
                    Log.e("PCLSERVICELIB_2.08.00", getClass().getName() + String.format("(%d) Exception", m_sslPort), interrupted);
                }
                continue;
            } catch (Exception e) {
                PclService.PclLog.e("PCLSERVICELIB_2.08.00", getClass().getName() + String.format("(%d) Exception: ",  m_sslPort) + Log.getStackTraceString(e));
                closeStreams();
                closeSocket();
                try {
                    sleep(1000);
                } catch (java.lang.InterruptedException interrupted) {
                    Log.e("PCLSERVICELIB_2.08.00", getClass().getName() + String.format("(%d) Exception", m_sslPort), interrupted);
                }
                continue;
            }

            // Start the 'bridge thread'
            PclService.PclLog.d("PCLSERVICELIB_2.08.00", getClass().getName() + String.format("(%d) START BRIDGE on port %d",  m_sslPort, m_tcpPort));
            // The bridge receives m_tcpPort and a reference to this thread, whose public streams
            // it can reach.
            SslToIpBridgeThread bridgeThread = new SslToIpBridgeThread(m_tcpPort, SslServerThread.this);
            bridgeThread.start();

            // Run the main loop 'bridge' which reads bytes on ssl and pass them
            // to the tcp stream
            while (m_socketRunning && m_sslSocket != null && bridgeThread.isAlive()) {
                // A fresh 1024-byte buffer is used for each read, so a 3000-byte burst from the
                // client is forwarded in at least three writes (for example 1024, 1024 and 952
                // bytes).
                byte[] buffer = new byte[1024];

                int len;
                try {
                    len = m_is.read(buffer);
                    // A return of -1 means the client closed its side; throwing routes it into the
                    // same teardown as a read error.
                    if (len < 0) {
                        PclService.PclLog.d("PCLSERVICELIB_2.08.00", getClass().getName() + String.format("(%d) READ len=%d",  m_sslPort, len));
                        throw new Exception();
                    } else if (bridgeThread.m_os != null && len > 0) {
                        bridgeThread.m_os.write(buffer, 0, len);
                    }
                    continue;
                } catch (java.net.SocketTimeoutException e) {
                    continue;
                } catch (Exception e) {
                    PclService.PclLog.e("PCLSERVICELIB_2.08.00", getClass().getName() + String.format("(%d) Exception: ",  m_sslPort) + Log.getStackTraceString(e));
                    // On end of stream or any read or write error, the bridge's input stream is
                    // closed and the bridge thread interrupted. This client's streams and socket
                    // are then closed, and the outer loop goes back to accept.
                    try {
                        if(bridgeThread.m_is != null)
                            bridgeThread.m_is.close();
                    } catch (Exception ex) {
                        PclService.PclLog.e("PCLSERVICELIB_2.08.00", getClass().getName() + String.format("(%d) Exception: ",  m_sslPort) + Log.getStackTraceString(ex));
                    }

                    PclService.PclLog.d("PCLSERVICELIB_2.08.00", getClass().getName() + String.format("(%d) INTERRUPT bridgeThread", m_sslPort));
                    bridgeThread.interrupt();

                    closeStreams();
                    closeSocket();
                    break;
                }
            }

            // Also reached without the catch above when the stop flag clears or the bridge thread
            // dies, in which case this client's socket stays open until the next accept replaces
            // it or clean runs.
            PclService.PclLog.d("PCLSERVICELIB_2.08.00", getClass().getName() + String.format("(%d) STOP BRIDGE",  m_sslPort));
        }

        clean();
        PclService.PclLog.d("PCLSERVICELIB_2.08.00", getClass().getName() + String.format("(%d) STOP THREAD",  m_sslPort));
    }

    public Boolean getSocketRunning() {
        return m_socketRunning;
    }

    /**
     * A false value takes effect the next time a loop in run rechecks it. While waiting, the
     * one-second accept timeout and the five-second read timeout bound that delay, and run then
     * calls clean itself.
     */
    public void setSocketRunning(Boolean socketRunning) {
        this.m_socketRunning = socketRunning;
    }
}
