/*
 * Runs a TCP server on the loopback address that serves one local client at a time, putting
 * whatever it sends into the service's IpRxQueue, while write() sends bytes back to that client
 * from other threads. run() binds, releases the service's mLatch whether or not the bind worked,
 * then loops: it accepts when no client is connected, and otherwise blocks on read and queues each
 * chunk. When the client closes, a read fails or queuing is interrupted, the client is dropped,
 * message 4920 goes to the service's update handler and the loop goes back to accepting. cancel()
 * stops the loop from another thread.
 */
package com.alnolix.pclservice;

import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

public class IpThread extends Thread{

    private static final int RCVPORT = 5184;

    private ServerSocket mmIpServerSocket=null;
    private Socket mmIpSocket=null;
    private InputStream mmIpInStream=null;
    private OutputStream mmIpOutStream=null;

    /**
     * Cleared by cancel() on another thread; volatile so run() sees the change at its next loop
     * check.
     */
    private volatile boolean mmIpRunning;

    /**
     * Static, so one lock is shared by every IpThread instance; it keeps write() off the output
     * stream while closeIpStreams() closes and nulls it.
     */
    private static final Object mIpOutStreamLock = new Object();

	private final BluetoothService bluetoothService;
    public IpThread(BluetoothService bluetoothSrvice)
    {
        bluetoothService=bluetoothSrvice;
        mmIpServerSocket = null;
        mmIpSocket = null;
        mmIpInStream = null;
        mmIpOutStream = null;
    }

    @Override
    public void run() {

        PclService.PclLog.d("PCLSERVICELIB_2.08.00", "IpThread: Started");
        try {
            mmIpServerSocket = new ServerSocket();
            // Lets the port be bound again right after an earlier listener on it has closed,
            // instead of failing while the old socket lingers.
            mmIpServerSocket.setReuseAddress(true);
            // Bound to loopback only, so only processes on the same device can connect.
            mmIpServerSocket.bind(new InetSocketAddress(InetAddress.getByName(
                    "127.0.0.1"), RCVPORT));
        } catch (IOException e) {
            PclService.PclLog.w("PCLSERVICELIB_2.08.00", "IpThread: new ServerSocket failed");
            // Counted down on failure too, so whatever waits on the latch is released even when
            // the port can't be bound.
            bluetoothService.mLatch.countDown();

            return;
        }

        bluetoothService.mLatch.countDown();

        mmIpRunning = true;


        while(mmIpRunning){

            // Receive buffer
            byte[] buffer = new byte[8*1024];

            // A client is accepted only when none is connected; accept() blocks until one arrives
            // or cancel() closes the server socket.
            if (mmIpSocket == null && mmIpServerSocket!=null)
                {
                // Accept a new connection
                try {
                    mmIpSocket = mmIpServerSocket.accept();
                } catch (IOException e) {
                    e.printStackTrace();
                    try {
                        sleep(1000); // Wait a bit before trying again
                    } catch (InterruptedException e1) {
                        // An interrupt during the pause, as cancel() sends, restores the flag and
                        // leaves the loop, so clean() still runs.
                        Thread.currentThread().interrupt();
                        PclService.PclLog.d("PCLSERVICELIB_2.08.00", "IpThread: Interrupted");
                        break;
                    }
                }

                if (mmIpSocket != null) {
                    PclService.PclLog.d("PCLSERVICELIB_2.08.00", "IpThread: Connection accepted");
                    try {
                        mmIpInStream = mmIpSocket.getInputStream();
                        mmIpOutStream = mmIpSocket.getOutputStream();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }



            // Read stream data if socket successfully initialized
            if (mmIpInStream != null)
            {
                try {

                    int bytes;
                    // Blocks until the client sends data; returns 1 to 8192 bytes, or -1 once the
                    // client has closed its side.
                    bytes = mmIpInStream.read(buffer);

                    if (bytes == -1)
                    {
                        PclService.PclLog.d("PCLSERVICELIB_2.08.00", "IpThread: End of stream");

                        closeIpStreams();

                        Message msg = bluetoothService.mUpdateHandler.obtainMessage(4920);
                        // dispatchMessage runs the handler right here on this thread instead of
                        // posting to the handler's looper.
                        bluetoothService.mUpdateHandler.dispatchMessage(msg);
                        // Skipping the copy matters, since Arrays.copyOf with -1 would throw; with
                        // mmIpSocket now null, the next pass accepts a new client.
                        continue;
                    }
                    try
                    {
                        // Trims to the bytes actually read, e.g. a 300-byte read queues a 300-byte
                        // array.
                        byte[] resultBuffer = Arrays.copyOf(buffer, bytes);
                        // put throws InterruptedException when this thread is interrupted, as
                        // cancel() does, and that is handled like a lost connection.
                        bluetoothService.IpRxQueue.put(resultBuffer);
                    } catch (InterruptedException e) {
                        PclService.PclLog.d("PCLSERVICELIB_2.08.00", "IpThread: InterruptedException(put)");
                        closeIpStreams();
                        // Notify the service handler
                        Message msg = bluetoothService.mUpdateHandler.obtainMessage(4920);
                        bluetoothService.mUpdateHandler.dispatchMessage(msg);
                    }
                } catch (IOException e) {
                    // Reached when the client resets the connection or cancel() closes the stream
                    // or socket under a blocking read.
                    PclService.PclLog.d("PCLSERVICELIB_2.08.00", "IpThread: IOException(read) " + e.getMessage());

                    closeIpStreams();

                    Message msg = bluetoothService.mUpdateHandler.obtainMessage(4920);
                    bluetoothService.mUpdateHandler.dispatchMessage(msg);
                }
            }
        }
        clean();
        PclService.PclLog.d("PCLSERVICELIB_2.08.00", "IpThread: Ended");
    }

    private void clean(){

        PclService.PclLog.d("PCLSERVICELIB_2.08.00", String.format("IpThread: clean"));

        if (mmIpSocket != null)
        {
            try 
            {
                mmIpSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mmIpSocket = null;
        }

       if (mmIpServerSocket!=null)
        {
            try {
                mmIpServerSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mmIpServerSocket = null;
        }

    }



    /**
     * Write to the outstream
     *
     * @param buffer buffer to write
     */
    public void write(byte[] buffer) {

        // With no client connected the data is dropped; write errors are only logged, so callers
        // get no failure signal.
        synchronized (mIpOutStreamLock) {
            if (mmIpOutStream != null) {

                try {
                    mmIpOutStream.write(buffer);
                    mmIpOutStream.flush();
                } catch (IOException e) {
                    PclService.PclLog.d("PCLSERVICELIB_2.08.00", "IpThread: write IOException");
                }
            }
        }
    }

    /**
     * Cancel the thread run and closes streams and sockets
     */
    public void cancel() {

        PclService.PclLog.d("PCLSERVICELIB_2.08.00", "IpThread: cancel");

        // Closing the sockets below makes a blocked accept() or read() throw, so run() wakes and
        // sees the cleared flag.
        mmIpRunning = false;

        if (mmIpServerSocket!=null) {
            try {
                mmIpServerSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (mmIpInStream != null) {
            try {
                mmIpInStream.close();
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        if (mmIpSocket != null)
        {
            try
            {
                mmIpSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        this.interrupt();

    }

    /**
     * Drops only the current client and keeps the server socket open for the next accept; each
     * field is nulled so run() treats the client as gone.
     */
    private void closeIpStreams(){

        PclService.PclLog.d("PCLSERVICELIB_2.08.00", "IpThread: closeIpStreams");
        if (mmIpInStream != null) {

            try {
                mmIpInStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mmIpInStream = null;

        }

        synchronized (mIpOutStreamLock)
        {
            if (mmIpOutStream != null) {
                try {
                    mmIpOutStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mmIpOutStream = null;
            }
        }

        if (mmIpSocket != null)
        {
            try
            {
                mmIpSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mmIpSocket = null;
        }
    }
}
