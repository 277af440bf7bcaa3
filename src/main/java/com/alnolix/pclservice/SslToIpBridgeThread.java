/*
 * Bridges a loopback TCP port to a paired SslServerThread by copying bytes one way, from the local
 * socket into the SSL side's output stream, on its own thread. run() keeps trying to connect to
 * the local port once a second while the SSL side reports its socket running, then forwards each
 * chunk it reads. Both threads share the SslServerThread's public running flag, streams and SSL
 * socket, and this thread closes that socket and input stream when it finishes.
 */
package com.alnolix.pclservice;

import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

public class SslToIpBridgeThread extends Thread {

    /**
     * Loopback port that run() connects to.
     */
    private int m_port;
    /**
     * Streams over the loopback socket; these are set only after a connection succeeds and are
     * closed in the finally block.
     */
    public DataInputStream m_is;
    public DataOutputStream m_os;
    /**
     * Paired SSL side; its running flag gates both loops and its m_os receives the forwarded
     * bytes.
     */
    public SslServerThread m_sslServerThread;

    public SslToIpBridgeThread(int port, SslServerThread sslServerThread){
        m_port = port;
        m_sslServerThread = sslServerThread;
    }

    @Override
    public void run() {

        PclService.PclLog.d("PCLSERVICELIB_2.08.00", this.getClass().getName() +
                String.format("(%d<->%d) START THREAD", m_sslServerThread.m_sslPort, m_port));

        Socket ipSocket = null;
        try
        {
            // retry the local connection while the SSL side is running
            while (m_sslServerThread.getSocketRunning())
            {
                try
                {
                    // On success the break leaves the retry loop with ipSocket set.
                    ipSocket = new Socket(InetAddress.getLoopbackAddress(), m_port);
                    PclService.PclLog.d("PCLSERVICELIB_2.08.00", this.getClass().getName() +
                            String.format("(%d<->%d) CONNECTED", m_sslServerThread.m_sslPort, m_port));
                    break;
                }
                catch (IOException e)
                {
                    PclService.PclLog.e("PCLSERVICELIB_2.08.00", this.getClass().getName() +
                            String.format("(%d<->%d) IOException: ", m_sslServerThread.m_sslPort, m_port) + Log.getStackTraceString(e));
                    try
                    {
                        // Waits one second between attempts; an interrupt is ignored, so only the
                        // running flag ends the retries.
                        Thread.sleep(1000);
                    }
                    catch (InterruptedException ee)
                    {}
                }
            }

            // ipSocket is still null if the SSL side stopped before a connection was made
            m_is = new DataInputStream(ipSocket.getInputStream());
            m_os = new DataOutputStream(ipSocket.getOutputStream());

            PclService.PclLog.d("PCLSERVICELIB_2.08.00", this.getClass().getName() +
                    String.format("(%d<->%d) START BRIDGE", m_sslServerThread.m_sslPort, m_port));

            // The flag is checked only between reads, so a stop request while read blocks takes
            // effect after the next data or the local close.
            while (m_sslServerThread.getSocketRunning() && ipSocket != null)
            {
                // A new buffer each pass; one read forwards at most 1024 bytes.
                byte b[] = new byte[1024];
                int len;
                len = m_is.read(b);    // synchrone -> break only if IO socket closed
                // A length of -1 means the local peer closed the stream; a null SSL output means
                // there is nowhere to forward to.
                if (m_sslServerThread.m_os == null || len <= 0)
                {
                    if (m_sslServerThread.m_os == null)
                    {
                        PclService.PclLog.d("PCLSERVICELIB_2.08.00", this.getClass().getName() +
                                String.format("(%d<->%d) BRIDGE EXCEPTION os == null", m_sslServerThread.m_sslPort, m_port));
                    }
                    else
                    {
                        PclService.PclLog.d("PCLSERVICELIB_2.08.00", this.getClass().getName() +
                                String.format("(%d<->%d) BRIDGE EXCEPTION len=%d", m_sslServerThread.m_sslPort, m_port, len));
                    }
                    // Throwing sends control to the catch and cleanup below instead of looping
                    // again.
                    throw new IOException();
                }
                // Forwards exactly the bytes read; a 300-byte read writes b[0] through b[299].
                m_sslServerThread.m_os.write(b, 0, len);
            }

            PclService.PclLog.d("PCLSERVICELIB_2.08.00", this.getClass().getName() +
                    String.format("(%d<->%d) STOP BRIDGE", m_sslServerThread.m_sslPort, m_port));

        }
        catch (IOException e)
        {
            PclService.PclLog.e("PCLSERVICELIB_2.08.00", this.getClass().getName() +
                    String.format("(%d<->%d) IOException: ", m_sslServerThread.m_sslPort, m_port) + Log.getStackTraceString(e));
        }
        catch (NullPointerException e)
        {
            // Reached when the SSL side stops before any connection, because getInputStream is
            // then called on a null socket; it is logged like an IOException.
            PclService.PclLog.e("PCLSERVICELIB_2.08.00", this.getClass().getName() +
                    String.format("(%d<->%d) IOException: ", m_sslServerThread.m_sslPort, m_port) + Log.getStackTraceString(e));
        }
        finally
        {
            // Each close has its own try, so one failure does not skip the later closes.
            try
            {
                if (m_is != null)
                {
                    m_is.close();
                }
            }
            catch (IOException e)
            {
                PclService.PclLog.e("PCLSERVICELIB_2.08.00", this.getClass().getName() +
                        String.format("(%d<->%d) IOException: ", m_sslServerThread.m_sslPort, m_port) + Log.getStackTraceString(e));
            }

            try
            {
                if (m_os != null)
                {
                    m_os.close();
                }
            }
            catch (IOException e)
            {
                PclService.PclLog.e("PCLSERVICELIB_2.08.00", this.getClass().getName() +
                        String.format("(%d<->%d) Exception: ", m_sslServerThread.m_sslPort, m_port) + Log.getStackTraceString(e));
            }

            // Also closes the SSL side's input stream and socket, so the whole paired connection
            // ends with this bridge; any failure is only logged.
            try
            {
                if (m_sslServerThread.m_is != null)
                    m_sslServerThread.m_is.close();
                if (m_sslServerThread.m_sslSocket != null)
                    m_sslServerThread.m_sslSocket.close();
            }
            catch (Exception e)
            {
                PclService.PclLog.e("PCLSERVICELIB_2.08.00", this.getClass().getName() +
                        String.format("(%d<->%d) Exception: ", m_sslServerThread.m_sslPort, m_port) + Log.getStackTraceString(e));
            }


            try
            {
                // The socket is closed after its streams and may still be null if no connection
                // was made.
                if (ipSocket != null)
                {
                    ipSocket.close();
                }
                PclService.PclLog.d("PCLSERVICELIB_2.08.00", this.getClass().getName() +
                        String.format("(%d<->%d) Socket closed", m_sslServerThread.m_sslPort, m_port));
            }
            catch (IOException e)
            {
                PclService.PclLog.e("PCLSERVICELIB_2.08.00", this.getClass().getName() +
                        String.format("(%d<->%d) Exception:", m_sslServerThread.m_sslPort, m_port) + Log.getStackTraceString(e));
            }
        }

        // Logged on every exit path, since all exceptions above are caught.
        PclService.PclLog.d("PCLSERVICELIB_2.08.00", this.getClass().getName() +
                String.format("(%d<->%d) STOP THREAD", m_sslServerThread.m_sslPort, m_port));

    } // run
}
