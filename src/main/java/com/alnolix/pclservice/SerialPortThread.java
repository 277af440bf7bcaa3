package com.alnolix.pclservice;

import android.os.Message;

import android_serialport_api.lib.SerialPort;

import com.alnolix.pclservice.PclService.PclLog;
import com.alnolix.pclutilities.PclUtilities;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

/**
 * This thread waits for an activated companion and handles its serial port.<br/>
 * Lifecycle :<br/>
 * <ul>
 * <li> init => construction</li>
 * <li> run => searching an activated companion, waiting until it is plugged, connecting to it, managing the connected socket</li>
 * <li> for each connection failed, sleep 1s and search again</li>
 * <li> for each connection success, start the communication threads => manageConnectedSocket()</li>
 * <li> for each read with some bytes available, dispatch the bytes to the update handler of BluetoothService</li>
 * <li> for each IOException, NullPointerException or InterruptedException found while reading =>
 * closeSerialPort() and manageDisconnectedSocket()</li>
 * <li> on write() => write on serial port </li>
 * </ul>
 */
class SerialPortThread extends Thread {
    // Debugging
    private static final String TAG = "PCLSERVICELIB_2.2.01";
    private final BluetoothService bluetoothService;
    // Member fields
    private boolean mSerialPortConnected;
    private volatile boolean mThreadRunning;

    /**
     * Serial port
     */
    private String mFileDevice = null;
    private SerialPort mSerialPortDevice;
    /**
     * Static, so one lock is shared by every instance. It keeps write() from using the device
     * while closeSerialPort() closes it and sets it to null.
     */
    static final Object mSerialPortLock = new Object();
    private PclUtilities.SerialPortCompanion mSerialPortCompanion = null;
    private String mActivatedCompanion;

    /**
     * Constructor.
     *
     */
    public SerialPortThread(BluetoothService bluetoothService) {
        this.bluetoothService = bluetoothService;
    }

    /**
     * Fetches the companion for mFileDevice. It returns false and leaves mSerialPortConnected
     * false when none is found. mSerialPortDevice is only replaced on success.
     */
    private boolean connect()
    {
        boolean success = true;

        mSerialPortConnected = false;

        // connection to the activatedCompanion
        mSerialPortCompanion = bluetoothService.mPclUtil.getSerialPortCompanion(mFileDevice);
        if (mSerialPortCompanion==null) {
            success = false;
        } else {
            PclLog.d(TAG, "SerialPortThread: connection sucess to " + mSerialPortCompanion.toString());

            mSerialPortDevice = mSerialPortCompanion.getSerialPortDevice();

            mSerialPortConnected = true; // mark as connected
        }

        return success;
    }

    /**
     * Starts the read and TX threads. Both must count down the 2-count latch before this returns.
     * An interrupt during await is only printed, so this can return before both threads are ready.
     */
    private void manageConnectedSocket() {

	// Data processing threads
	bluetoothService.mLatch = new CountDownLatch(2);

	// Create read thread
	bluetoothService.mIpThread = new IpThread(bluetoothService);
	bluetoothService.mIpThread.start();

	// Create TX thread
	bluetoothService.mIpTxThread = bluetoothService.new IpTxThread(bluetoothService.IpTxQueue);
	bluetoothService.mIpTxThread.start();

	// Wait until both threads are ready
	try {
	    bluetoothService.mLatch.await();
	} catch (InterruptedException e) {
	    e.printStackTrace();
	}

	PclLog.d(TAG, "SerialPortThread: manageConnectedSocket Threads running");
    }

    /**
     * Cancels only threads that exist and are still alive, so it can be called repeatedly and
     * before any connection.
     */
    private void manageDisconnectedSocket() {

	// Cancel communication threads
	if (bluetoothService.mIpTxThread != null && bluetoothService.mIpTxThread.isAlive())
	{
	    bluetoothService.mIpTxThread.cancel();
	}
	if (bluetoothService.mIpThread != null && bluetoothService.mIpThread.isAlive())
	{
	    bluetoothService.mIpThread.cancel();
	}
    }

    /**
     * The flag is cleared first so every loop exits on its next check. Closing the port nulls the
     * device, so the next read throws and is handled. The interrupt wakes any sleep in progress.
     */
    void cancel() {
        PclLog.d(TAG, "SerialPortThread: Cancelling...");

        mThreadRunning = false;

        closeSerialPort();

        interrupt();
    }

    /**
     * Can be called more than once: a null device is skipped. Clearing mSerialPortConnected ends
     * the read loop in run().
     */
    public void closeSerialPort() {
        PclLog.w(TAG, "SerialPortThread: closeSerialPort");

        synchronized (mSerialPortLock) {
            if (mSerialPortDevice!=null){
                mSerialPortDevice.close();
                mSerialPortDevice = null;
            }

            mSerialPortCompanion = null;
            mFileDevice = null;
        }

        mSerialPortConnected = false;
    }

    @Override
    public void run() {

        PclLog.d(TAG, "SerialPortThread: Started");


        mThreadRunning = true;
        while (mThreadRunning)
        {
            // looking for an activated companion
            do {
                // An interrupt here is printed and swallowed. The loop keeps polling every second
                // until a companion is found or cancel() clears the flag.
                mActivatedCompanion = bluetoothService.mPclUtil.getActivatedCompanion();
                if (mActivatedCompanion==null) {
                    try {
                        Thread.sleep(1000); // if does not found an activated companion, wait 1s
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } while(mThreadRunning && mActivatedCompanion==null);
            if(!mThreadRunning)
                break;

            PclLog.i(TAG, "SerialPortThread: Activated companion = " + mActivatedCompanion);

            // wait until the activated companion is in the serial port list
            boolean isActivatedCompanionInSerialPortList = false;
            while (true) {
                for (String device : bluetoothService.mPclUtil.getSerialPortDevices()) {
                    // Matches when the activated companion string begins with the device entry.
                    // That entry becomes mFileDevice for connect().
                    if (mActivatedCompanion.startsWith(device)) {
                        isActivatedCompanionInSerialPortList = true;
                        mFileDevice = device;
                        break;
                    }
                }

                if (!isActivatedCompanionInSerialPortList) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                if (!mThreadRunning || isActivatedCompanionInSerialPortList)
                    break;
            }

            if(!mThreadRunning)
                break;

            PclLog.w(TAG, "SerialPortThread: Activated companion is plugged!");

            if (!connect()) {
                PclLog.e(TAG, "SerialPortThread: connect failed!");
                // wait 1s before searching again
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and leaves the outer loop, so the final cleanup
                    // still runs.
                    Thread.currentThread().interrupt();
                    PclLog.d(TAG, "SerialPortThread: Interrupted");
                    break;
                }
                continue;
            }

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // If cancelled during the pause, the threads are not started and the read loop below
            // does not run.
            if (mThreadRunning)
                manageConnectedSocket();
            else {
                PclLog.d(TAG, "SerialPortThread: Cancelled");
            }

            // process
            int Available = 0;
            byte[] buffer = new byte[8 * 1024];
            while (mThreadRunning && mSerialPortConnected)
            {
                // The same buffer is reused every round and handed to the handler by reference.
                Arrays.fill(buffer,(byte)0);

                try {
                    Available = mSerialPortDevice.getInputStream().available();

                    if ( Available > 0 )
                    {
                        Available = mSerialPortDevice.getInputStream().read(buffer,0,Available);
                        PclLog.d(TAG, "SerialPortThread: read %d bytes", Available);
                    } else {
                        // sleep 50ms if nothing available to read
                        Thread.sleep(50);
                    }
                } catch ( IOException e ) {
                    // Setting -1 skips dispatch. closeSerialPort() clears mSerialPortConnected, so
                    // the inner loop ends and the outer loop searches for a companion again.
                    Available = -1;
                    PclLog.d(TAG, "SerialPortThread: read IOException (serial port closed)");
                    closeSerialPort();
                    manageDisconnectedSocket();
                } catch ( NullPointerException e2 ) {
                    Available = -1;
                    PclLog.d(TAG, "SerialPortThread: read NullPointerException (serial port closed)");
                    closeSerialPort();
                    manageDisconnectedSocket();
                } catch ( InterruptedException e3 ) {
                    Available = -1;
                    e3.printStackTrace();
                    closeSerialPort();
                    manageDisconnectedSocket();
                }

                if ( Available > 0 ) {
                    // Send the obtained bytes to the update handler
                    Message msg = bluetoothService.mUpdateHandler.obtainMessage(4944, Available, -1, buffer);
                    bluetoothService.mUpdateHandler.dispatchMessage(msg);
                }
            }
            PclLog.w(TAG, "SerialPortThread: After Running && Connected");
        }

        // Runs on every exit path, including break, so the port is closed and the threads are
        // cancelled.
        closeSerialPort();
        manageDisconnectedSocket();

        PclLog.d(TAG, "SerialPortThread: Ended");
    }

    /**
     * Write to the connected OutStream.
     * @param buffer  The bytes to write
     * @param length  The number of bytes to write
     */
    public void write(byte[] buffer, int length) {
        // If the port is closed or was never opened, the write is logged and dropped. The caller
        // gets no error.
        synchronized (mSerialPortLock) {
            try {
                mSerialPortDevice.getOutputStream().write(buffer, 0, length);

                PclLog.d(TAG, "SerialPortThread: write %d bytes", length);
            } catch (IOException e) {
                PclLog.w(TAG, "SerialPortThread: write IOException (stream closed)");
            } catch (NullPointerException e) {
                PclLog.w(TAG, "SerialPortThread: write NullPointerException (stream closed)");
            }
        }
    }
}
