/*
 * Bridges a USB serial companion device to the TCP threads owned by BluetoothService. The thread
 * loop waits for an activated companion name, polls until a permitted USB device maps to an
 * activated companion, and opens it through connect(). It then starts the three IP threads and
 * pushes every chunk read from the serial port into IpTxQueue, while other threads send bytes back
 * to the device through write(). The serial port is shared between the reader loop, write(),
 * closeUsbSerialPort() and the broadcast receiver, and two static locks guard it; where both locks
 * are held, the read lock is always taken first. A detach of the tracked companion, a read error
 * or cancel() closes the port, which clears mUsbConnected and ends the current read session.
 */
package com.alnolix.pclservice;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;

import com.hoho.android.usbserial.driver.UsbSerialPort;
import com.alnolix.pclservice.PclService.PclLog;
import com.alnolix.pclutilities.PclUtilities;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

/*
 * Manage the USB serial connection:
 * - Find the activated companion
 * - Connect to it
 * - Exchange with the companion
 */
class UsbThread extends Thread
{
    /**
     * Action of the permission broadcast; it is added to the receiver filter below and handled
     * first in mUsbReceiver.
     */
    private static final String ACTION_USB_PERMISSION = "com.alnolix.pclservice.USB_PERMISSION";
    private static final String TAG = "PCLSERVICELIB_2.08.00";
    private final BluetoothService bluetoothService;
    private UsbManager mUsbManager = null;
    private PclUtilities.UsbCompanion mUsbCompanion = null;
    /**
     * Volatile because cancel() clears it from another thread while run() keeps polling it in
     * every loop condition.
     */
    private volatile boolean mThreadRunning;
    /**
     * Set to true only by connect() after the serial port opens, and cleared by
     * closeUsbSerialPort(), which is what ends the read loop in run().
     */
    private boolean mUsbConnected;
    private UsbDeviceConnection mUsbDeviceConnection = null;
    private UsbSerialPort mUsbSerialPort;
    /**
     * These locks are static, so they are shared by every instance. The read lock covers the read
     * in run(), the write lock covers write(), and both are held while the port is opened,
     * replaced or closed.
     */
    private static final Object mUsbSerialPortWriteLock = new Object();
    private static final Object mUsbSerialPortReadLock = new Object();

    /**
     * Private sync object
     */
    private final Object mSyncObject = new Object();

    //******************************************************************
    public UsbThread(BluetoothService pBluetoothService)
    {
        // Context used for the USB service, receiver registration and all PclUtilities and IP
        // thread access below.
        bluetoothService = pBluetoothService;

        // Initialize Usb Manager
        mUsbManager = (UsbManager) bluetoothService.getSystemService(Context.USB_SERVICE);
        // The receiver is registered only when the USB service exists; run() unregisters it when
        // the loop ends.
        if (mUsbManager != null)
        {
            // Initialize Usb listeners
            PendingIntent.getBroadcast(bluetoothService, 0, new Intent(ACTION_USB_PERMISSION), 0);
            // One filter covers the permission result, the system attach and detach events and a
            // service-specific attach action, all dispatched in mUsbReceiver.
            IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
            filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
            filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
            filter.addAction("com.alnolix.pclservice.ACTION_USB_DEVICE_ATTACHED");
            bluetoothService.registerReceiver(mUsbReceiver, filter);
        }
    }

    private void manageConnectedSocket()
    {
        // The count of three matches the three IP threads started below; await() blocks until the
        // latch reaches zero.
        bluetoothService.mLatch = new CountDownLatch(3);

        // Start thread to establish the TCP connection
        bluetoothService.mIpThread = new IpThread(bluetoothService);
        bluetoothService.mIpThread.start();

        // Start input/output threads
        // to manage the TCP connection
        bluetoothService.mIpTxThread = bluetoothService.new IpTxThread(bluetoothService.IpTxQueue);
        bluetoothService.mIpTxThread.start();

        bluetoothService.mIpRxThread = bluetoothService.new IpRxThread(bluetoothService.IpRxQueue);
        bluetoothService.mIpRxThread.start();

        // Wait for the threads to be fully started
        try
        {
            // If this wait is interrupted, the stack trace is printed and the method returns
            // without waiting further.
            bluetoothService.mLatch.await();
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }

        PclService.PclLog.d(TAG, "UsbThread: manageConnectedSocket Threads running");
    }

    //******************************************************************
    private void manageDisconnectedSocket()
    {
        // Stop socket threads
        if ((bluetoothService.mIpTxThread != null) && bluetoothService.mIpTxThread.isAlive()) bluetoothService.mIpTxThread.cancel();
        // Each thread is cancelled only if it exists and is still alive, so calls after a session
        // has already stopped skip threads that have ended.
        if ((bluetoothService.mIpRxThread != null) && bluetoothService.mIpRxThread.isAlive()) bluetoothService.mIpRxThread.cancel();
        if ((bluetoothService.mIpThread != null) && bluetoothService.mIpThread.isAlive()) bluetoothService.mIpThread.cancel();
    }

    //******************************************************************
    /**
     * Establish connection with the activated USB companion
     *
     * @return true if successful
     */
    private boolean connect()
    {
        // Start disconnected, so every return false below leaves mUsbConnected false.
        UsbDevice device = null;
        mUsbConnected = false;

        // Get the activated companion from the USB companion list
        for (PclUtilities.UsbCompanion usbCompanion : bluetoothService.mPclUtil.getUsbCompanions())
        {
            // Only the first activated companion in the list is used, and it also becomes the
            // companion the detach handler compares against.
            if (usbCompanion.isActivated())
            {
                device = usbCompanion.getUsbDevice();
                mUsbCompanion = usbCompanion;
                break;
            }
        }

        if (device != null)
        {
            PclService.PclLog.d(TAG, "UsbThread: connect to " + mUsbCompanion.getName());

            // Check USB permission
            if (mUsbManager.hasPermission(device))
            {
                // openDevice returns null on failure, which leads to the error log and false.
                mUsbDeviceConnection = mUsbManager.openDevice(device);

                if (mUsbDeviceConnection != null)
                {
                    // Both locks are held so that neither the reader loop nor write() can use the
                    // port while it is being looked up and opened.
                    synchronized (mUsbSerialPortReadLock)
                    {
                        synchronized (mUsbSerialPortWriteLock)
                        {
                            mUsbSerialPort = bluetoothService.mPclUtil.getUsbSerialPort(device);
                            if (mUsbSerialPort != null)
                            {
                                try
                                {
                                    mUsbSerialPort.open(mUsbDeviceConnection);
                                }
                                catch (IOException e)
                                {
                                    // On an open failure the device connection is closed and
                                    // cleared, and mUsbSerialPort keeps the port object that
                                    // failed to open.
                                    mUsbDeviceConnection.close();
                                    mUsbDeviceConnection = null;
                                    return false;
                                }
                                mUsbConnected = true;
                                return true;
                            }
                            else
                            {
                                // With no driver port the connection is released and control falls
                                // through to return false.
                                PclLog.e(TAG, "UsbThread: connect getUsbSerialPort returns null!");
                                mUsbDeviceConnection.close();
                                mUsbDeviceConnection = null;
                            }
                        }
                    }
                }
                else
                {
                    PclLog.e(TAG, "UsbThread: connect openDevice returns null!");
                }
            }
            else
            {
                PclLog.e(TAG, "UsbThread: connect hasPermission returns false!");
            }
        }
        else
        {
            PclLog.e(TAG, "UsbThread: connect device is null!");
        }

        return false;
    }

    //******************************************************************
    /**
     * Loop that identifies the activated USB companion and
     * exchange messages with it
     */
    public void run()
    {
        PclLog.d(TAG, "UsbThread: Started");

        String activatedCompanion;

        // One 8 KiB buffer is reused for every read; only the first len bytes are copied out per
        // chunk.
        byte[] buf = new byte[8192];
        boolean plugged = false;

        mThreadRunning = true;

        // The label lets the waits and the failure path below leave or restart the whole session
        // loop.
        mLoop:
        while (mThreadRunning)
        {
            // Wait for getting the activated companion
            do
            {
                // Polled once per second until a name is returned or the thread is cancelled.
                activatedCompanion = bluetoothService.mPclUtil.getActivatedCompanion();
                if (activatedCompanion == null)
                {
                    try
                    {
                        // An interrupt from cancel() cuts this sleep short; the cleared flag then
                        // ends the do-while.
                        sleep(1000);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            while (mThreadRunning && (activatedCompanion == null));

            if (!mThreadRunning)
            {
                break mLoop;
            }
            else
            {
                // Wait until the activated companion is plugged
                PclLog.i(TAG, "UsbThread: Activated companion = " + activatedCompanion);

                // Reset on each pass so a previous session does not count as plugged.
                plugged = false;
                do
                {
                    PclLog.w(TAG, "UsbThread: getUsbDevices");
                    // Every device is scanned without breaking; only devices with permission whose
                    // companion is activated set plugged.
                    for (final UsbDevice usbDevice : bluetoothService.mPclUtil.getUsbDevices())
                    {
                        if (mUsbManager.hasPermission(usbDevice))
                        {
                            PclLog.w(TAG, "UsbThread: getUsbCompanion");
                            PclUtilities.UsbCompanion usbCompanion = bluetoothService.mPclUtil.getUsbCompanion(usbDevice);
                            if (usbCompanion != null)
                            {
                                if (usbCompanion.isActivated())
                                {
                                    plugged = true;
                                }
                            }
                        }
                    }

                    if (!plugged)
                    {
                        try
                        {
                            sleep(1000);
                        }
                        catch (InterruptedException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
                while (mThreadRunning && !plugged);

                if (!mThreadRunning)
                {
                    break mLoop;
                }

                PclLog.w(TAG, "UsbThread: Activated companion is plugged!");


                // connect() picks its device from the companion list itself, independently of the
                // scan above.
                if (connect())
                {
                    // Manage connected socket
                    if (mThreadRunning)
                    {
                        manageConnectedSocket();
                    }
                    else
                    {
                        PclService.PclLog.d(TAG, "UsbThread: Cancelled");
                    }
                }
                else
                {
                    // After a failed connect, wait one second and start again from the
                    // activated-companion lookup.
                    PclService.PclLog.e(TAG, "UsbThread: connect failed!");
                    try
                    {
                        sleep(1000);
                    }
                    catch (InterruptedException e)
                    {
                        // Here an interrupt restores the thread's interrupt flag and leaves the
                        // loop for the final cleanup.
                        Thread.currentThread().interrupt();
                        PclService.PclLog.d(TAG, "UsbThread: Interrupted");
                        break mLoop;
                    }
                    continue mLoop;
                }


                // The session lasts until cancel() or closeUsbSerialPort() clears one of these
                // flags, through a read error, a detach event or cancel().
                while (mThreadRunning && mUsbConnected)
                {
                    Arrays.fill(buf, (byte) 0);
                    // Stays -1 when the port is null or the read throws, so nothing is queued for
                    // that pass.
                    int len = -1;

                    synchronized (mUsbSerialPortReadLock)
                    {
                        if (null != mUsbSerialPort)
                        {
                            try
                            {
                                //Do not read Usb data in more than 100 ms time
                                len = mUsbSerialPort.read(buf, 100);
                            }
                            catch (IOException e)
                            {
                                // closeUsbSerialPort() clears mUsbConnected, so the loop ends
                                // after this pass.
                                PclService.PclLog.d(TAG, "UsbThread: read IOException (serial port closed)");
                                closeUsbSerialPort();
                                manageDisconnectedSocket();
                            }
                        }
                    }

                    // A read that times out after 100 ms can return 0, and only positive lengths
                    // are queued.
                    if (len > 0)
                    {
                        // Push data to the IpTxQueue
                        try
                        {
                            // The copy lets buf be cleared and reused; a 5-byte read queues a new
                            // 5-byte array.
                            byte[] sendBuf = Arrays.copyOf(buf, len);

                            // put() blocks while the queue is full; an interrupt during the wait
                            // closes the port and ends the session.
                            bluetoothService.IpTxQueue.put(sendBuf);
                        }
                        catch (InterruptedException e)
                        {
                            e.printStackTrace();
                            closeUsbSerialPort();
                            manageDisconnectedSocket();
                        }
                    }
                } // while (mThreadRunning && mUsbConnected)

                PclLog.w(TAG, "UsbThread: After Running && Connected");

                // The IP threads are stopped after each session before the loop waits for a
                // companion again.
                manageDisconnectedSocket();
            }
        }

        // Final cleanup when the outer loop ends, whether through cancel or an interrupt.
        closeUsbSerialPort();
        manageDisconnectedSocket();
        bluetoothService.unregisterReceiver(mUsbReceiver);
        PclService.PclLog.d(TAG, "UsbThread: Ended");
    }

    //******************************************************************
    /**
     * Write to the USB serial port.
     *
     * @param buf The bytes to write
     */
    public void write(byte buf[])
    {
        // Holding the write lock keeps closeUsbSerialPort() and connect() from swapping the port
        // during a multi-chunk write.
        synchronized (mUsbSerialPortWriteLock)
        {
            if (null != mUsbSerialPort)
            {
                // Number of bytes the port has accepted so far. With 300 bytes and a first write
                // accepting 256, offset becomes 256 and the next pass copies the last 44.
                int offset = 0;

                do
                {
                    try
                    {
                        // Only send the bytes not yet written
                        byte[] writeBuffer = Arrays.copyOfRange(buf, offset, buf.length);
                        // Each attempt allows 100 ms; an empty buffer still makes one write call
                        // with zero bytes and then ends the loop.
                        offset = offset + mUsbSerialPort.write(writeBuffer, 100);
                    }
                    catch (IOException e)
                    {
                        PclLog.w(TAG, "UsbThread: write IOException (stream closed)");
                        // An IOException drops the bytes not yet written and returns without
                        // reporting it to the caller.
                        break;
                    }
                }
                while (offset < buf.length);
            }
        }
    }

    //******************************************************************
    void cancel()
    {
        PclService.PclLog.d(TAG, "UsbThread: Cancelling...");
        // The flag is cleared first so that every loop condition fails once the port is closed and
        // the sleeps are interrupted.
        mThreadRunning = false;
        closeUsbSerialPort();
        // Wakes run() from any sleep so that it notices the cleared flag at once.
        this.interrupt();
    }

    //******************************************************************
    void closeUsbSerialPort()
    {
        PclLog.w(TAG, "UsbThread: closeUsbSerialPort");

        // Same lock order as connect(), read lock then write lock.
        synchronized (mUsbSerialPortReadLock)
        {
            synchronized (mUsbSerialPortWriteLock)
            {
                if (mUsbSerialPort != null)
                {
                    try
                    {
                        mUsbSerialPort.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                    // Cleared even when close() throws, so later reads and writes see no port.
                    mUsbSerialPort = null;
                }
            }
        }

        // The device connection is closed outside the locks and after the port.
        if (mUsbDeviceConnection != null)
        {
            mUsbDeviceConnection.close();
        }

        // Clearing this ends the read loop in run() on its next check.
        mUsbConnected = false;
    }

    // Listener for USB permissions and device attach/detach events
    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver()
    {
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            // The permission result is logged and mSyncObject is notified.
            if (ACTION_USB_PERMISSION.equals(action))
            {
                // Locks the anonymous receiver itself, so the handler bodies below run one at a
                // time.
                synchronized (this)
                {
                    UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false))
                    {
                        PclLog.i(TAG, "UsbThread: Permission granted for device\n" + device);
                    }
                    else
                    {
                        PclLog.w(TAG, "UsbThread: Permission refused for device\n" + device);
                    }

                    synchronized (mSyncObject)
                    {
                        mSyncObject.notify();
                    }
                }
            }
            else if ("com.alnolix.pclservice.ACTION_USB_DEVICE_ATTACHED".equals(action))
            {
                synchronized (this)
                {
                    UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

                    if (device != null)
                    {
                        PclLog.i(TAG, "UsbThread: Device attached\n" + device);
                        // Only set when no companion is tracked yet; getUsbCompanion can return
                        // null, which run() also checks for.
                        if (mUsbCompanion == null)
                        {
                            mUsbCompanion = bluetoothService.mPclUtil.getUsbCompanion(device);
                        }
                    }
                }
            }
            else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action))
            {
                synchronized (this)
                {
                    UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

                    if (device != null)
                    {
                        PclLog.i(TAG, "UsbThread: Device attached\n" + device);

                        if (mUsbCompanion == null)
                        {
                            // Initialize companion
                            mUsbCompanion = bluetoothService.mPclUtil.getUsbCompanion(device);
                        }
                    }
                }
            }
            else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action))
            {
                synchronized (this)
                {
                    UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

                    if (device != null)
                    {
                        PclLog.w(TAG, "UsbThread: Device detached\n" + device);

                        if (mUsbCompanion != null)
                        {
                            // Only a detach of the tracked companion's device ends the session;
                            // detaches of other devices are only logged.
                            if (device.equals(mUsbCompanion.getUsbDevice()))
                            {
                                closeUsbSerialPort();
                                manageDisconnectedSocket();

                                // Forgetting the companion lets the next attach event set it
                                // again.
                                mUsbCompanion = null;
                            }
                        }
                    }
                }
            }
        }
    };

}
