/*
 * Wraps one printer connection: connect, discovery and disconnect calls pass straight to a
 * ConnectivityManager, and numbered process requests become command bytes written through it.
 * Before most writes the process number is recorded on a PrinterHandler, the same handler the
 * ConnectivityManager receives at construction. The detected model and the last selected code page
 * are kept here, and disconnect resets the code page. The Android context is held statically and
 * shared by every instance.
 */
package com.zebra.zq110.service;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zebra.zq110.ZQ110;
import com.zebra.zq110.connectivity.ConnectivityManager;
import com.zebra.zq110.utility.Command;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

public final class ServiceManager {
    /**
     * Mirrors ZQ110.D and gates every debug log call in this class.
     */
    public static final boolean D = ZQ110.D;
    public static final String TAG = "ServiceManager";
    private static final String ZQ110_MODEL_NAME = "ZQ110";
    private static final String EM220_MODEL_NAME = "EM 220";
    private static final String EM220II_MODEL_NAME = "EM220II";
    public static final int MODEL_ZQ110 = 110;
    public static final int MODEL_EM220 = 220;
    public static final int MODEL_EM220II = 2202;

    static final int MAX_WIDTH_400DOT = 400;
    static final int MAX_WIDTH_2INCH = 384;
    static final int MAX_WIDTH_3INCH = 512;
    static final int MAX_WIDTH_3INCH_203DPI = 576;
    static final int MAX_WIDTH_4INCH = 832;

    /**
     * Static, so each new ServiceManager overwrites it and getContext returns the context of the
     * last one constructed.
     */
    private static Context mContext;
    private Handler mApplicationHandler;
    private PrinterHandler mPrinterHandler;
    private ConnectivityManager mConnectivityManager;
    private final int mPrinterObjectHashCode;
    /**
     * Stays 0 until setPrinterModel finds a known name.
     */
    private int mPrinterModel;
    /**
     * -1 at start and after disconnect; set by setCodePage or by process 8 in executeCommand(int,
     * int).
     */
    private int mCodePage = -1;

    /**
     * hashCode ties this manager to its owning printer object and is only stored, for
     * getPrinterObjectHashCode.
     */
    public ServiceManager(int hashCode, Context context, Handler handler, Looper looper) {
        mContext = context;
        mApplicationHandler = handler;
        mPrinterObjectHashCode = hashCode;

        // A null looper selects the PrinterHandler constructor without a looper; otherwise the
        // handler runs on the given looper.
        if (looper == null) {
            mPrinterHandler = new PrinterHandler(this, mContext, mApplicationHandler);
        } else {
            mPrinterHandler = new PrinterHandler(this, mContext, mApplicationHandler, looper);
        }

        // Built after the printer handler because it is handed that handler.
        mConnectivityManager = new ConnectivityManager(mContext,
                mPrinterHandler);
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * get a hash code for the corresponding printer object.
     *
     * @return an integer number
     */
    int getPrinterObjectHashCode() {
        return mPrinterObjectHashCode;
    }

    public void connect(String deviceAddress) {
        mConnectivityManager.connect(deviceAddress);
    }

    public void connect(String ipAddress, int port, int timeout) {
        mConnectivityManager.connect(ipAddress, port, timeout);
    }

    public void connect() {
        mConnectivityManager.connect();
    }

    public void findUsbPrinters() {
        mConnectivityManager.findUsbPrinters();
    }

    public void connect(UsbDevice device) {
        mConnectivityManager.connect(device);
    }

    public void findNetworkPrinters(int timeout) {
        mConnectivityManager.findNetworkPrinters(timeout);
    }

    public String getMacAddress() {
        return mConnectivityManager.getMacAddress();
    }

    public void disconnect() {
        // Reset first, so getCodePage returns -1 until a code page is set again.
        mCodePage = -1;
        mPrinterHandler.initialize();
        mConnectivityManager.disconnect();
    }

    public void findBluetoothPrinters() {
        mConnectivityManager.findBluetoothPrinters();
    }

    public int getPrinterModel() {
        return mPrinterModel;
    }

    boolean setPrinterModel(String modelName) {
        // Substring tests run in this order and the first hit wins; e.g. "EM220II" contains
        // neither "ZQ110" nor "EM 220" (which has a space), so it reaches the third test and
        // yields 2202. With no match the model is left unchanged and false is returned.
        if (modelName.indexOf(ZQ110_MODEL_NAME) >= 0) {
            mPrinterModel = MODEL_ZQ110;
            if (D)
                Log.d(TAG, ZQ110_MODEL_NAME);
            return true;
        }

        if (modelName.indexOf(EM220_MODEL_NAME) >= 0) {
            mPrinterModel = MODEL_EM220;
            if (D)
                Log.d(TAG, EM220_MODEL_NAME);
            return true;
        }

        if (modelName.indexOf(EM220II_MODEL_NAME) >= 0) {
            mPrinterModel = MODEL_EM220II;
            if (D)
                Log.d(TAG, EM220II_MODEL_NAME);
            return true;
        }

        return false;
    }

    public void clearMsrData() {
        mPrinterHandler.clearMsrData();
    }

    public int getCodePage() {
        if (D)
            Log.d(TAG, "getCodePage(): " + mCodePage);
        return mCodePage;
    }

    public void setCodePage(int codePage) {
        if (D)
            Log.d(TAG, "setCodePage(" + mCodePage);
        mCodePage = codePage;
    }

    public int getBitmapMode() {
        // Fixed value, independent of the connected model.
        return 24;
    }

    public int getMaxWidth() {
        // Always the 2-inch width of 384 dots, whatever model setPrinterModel recorded.
        return MAX_WIDTH_2INCH;
    }

    /**
     * Writes a raw command, optionally followed by a manufacturer query.
     *
     * @param cmdBuff     command bytes; ignored when null
     * @param printerInfo whether to request printer information afterwards
     */
    public void executeCommand(byte[] cmdBuff, boolean printerInfo) {
        if (cmdBuff != null) {
            // Compared by content, so any array equal to INITIALIZATION records process 0 before
            // it is written.
            if (Arrays.equals(cmdBuff, Command.INITIALIZATION)) {
                mPrinterHandler.setCurrentProcess(0);
            }
            mConnectivityManager.write(cmdBuff);

            // The manufacturer query follows the command under process 1; a null buffer sends
            // neither.
            if (printerInfo) {
                mPrinterHandler.setCurrentProcess(1);
                mConnectivityManager.write(Command.PRINTER_ID_MANUFACTURER);
            }
        }
    }

    /**
     * Runs a process that sends the given bytes; process 12 treats them as a firmware file path.
     *
     * @param process
     * @param cmdBuff
     */
    public void executeCommand(int process, byte[] cmdBuff) {
        // Process values not listed here send nothing.
        switch (process) {
            // Processes 10 and 11 act alike: record the process, send the caller's bytes, then the
            // manufacturer query.
            case 10:
                mPrinterHandler.setCurrentProcess(process);
                mConnectivityManager.write(cmdBuff);
                mConnectivityManager.write(Command.PRINTER_ID_MANUFACTURER);
                break;
            case 11:
                mPrinterHandler.setCurrentProcess(process);
                mConnectivityManager.write(cmdBuff);
                mConnectivityManager.write(Command.PRINTER_ID_MANUFACTURER);
                break;

            case 13:
                mPrinterHandler.setCurrentProcess(process);
                mConnectivityManager.write(cmdBuff);
                break;

            case 12:
                // The bytes are decoded with the platform default charset; the suffix test has no
                // dot, so any path ending in those letters passes, while any other path returns
                // without writing or notifying.
                String filePath = new String(cmdBuff);
                if (filePath.endsWith("bin") || filePath.endsWith("fls")) {
                    File bin = new File(filePath);
                    int fileSize;
                    byte[] imgData;

                    InputStream stream;
                    try {
                        stream = new FileInputStream(bin);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        // Only a file that cannot be opened is reported to the application, as
                        // message 13; later failures just log and stop.
                        mApplicationHandler.obtainMessage(13).sendToTarget();
                        break;
                    }

                    try {
                        // The count from available() sets the buffer length; if it fails the
                        // stream is closed and nothing is sent.
                        fileSize = stream.available();
                    } catch (IOException e) {
                        e.printStackTrace();
                        try {
                            stream.close();
                        } catch (IOException ee) {
                            ee.printStackTrace();
                        }
                        break;
                    }

                    imgData = new byte[fileSize];

                    // the firmware is only sent when the file was read without error
                    boolean readOk = false;
                    try {
                        stream.read(imgData);
                        readOk = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    if (readOk) {
                        // Process 12 is recorded only once the data is in memory, right before the
                        // whole buffer is written.
                        mPrinterHandler.setCurrentProcess(12);
                        mConnectivityManager.write(imgData);
                    }
                }

                break;

            // Like 13, process 7 sends the bytes with no follow-up query.
            case 7:
                mPrinterHandler.setCurrentProcess(process);
                mConnectivityManager.write(cmdBuff);
                break;
        }
    }

    public void executeCommand(int process, int command) {
        // Each case records the process and writes one fixed query, except 8, which leaves the
        // current process as it was; unlisted values send nothing.
        switch (process) {

            case 3:
                mPrinterHandler.setCurrentProcess(process);
                mConnectivityManager.write(Command.REAL_TIME_OFF_LINE_STATUS);
                break;

            case 5:
                ByteBuffer cmdBuff = ByteBuffer.allocate(Command.PRINTER_ID_MODEL_ID.length);
                // The command value picks the identification query: 65 firmware version, 66
                // manufacturer, 67 printer model, 69 code page.
                switch (command) {
                    case 65:
                        cmdBuff = ByteBuffer.wrap(Command.PRINTER_ID_FIRMWARE_VERSION);
                        break;
                    case 66:
                        cmdBuff = ByteBuffer.wrap(Command.PRINTER_ID_MANUFACTURER);
                        break;
                    case 67:
                        cmdBuff = ByteBuffer.wrap(Command.PRINTER_ID_PRINTER_MODEL);
                        break;
                    case 69:
                        cmdBuff = ByteBuffer.wrap(Command.PRINTER_ID_CODE_PAGE);
                        break;
                }

                mPrinterHandler.setCurrentProcess(process);
                mConnectivityManager.write(cmdBuff.array());
                break;

            case 4:
                mPrinterHandler.setCurrentProcess(process);
                mConnectivityManager.write(Command.REAL_TIME_PAPER_ROLL_SENSOR_STATUS);
                break;

            case 16:
                mPrinterHandler.setCurrentProcess(process);
                mConnectivityManager.write(Command.MSR_SETTING_VALUE);
                break;

            case 8:
                // Stored as the full int, but only its low byte is appended; e.g. 16 sends the
                // CHARACTER_CODE_PAGE bytes followed by one byte 16, while 300 would be sent as
                // 44.
                mCodePage = command;
                byte[] commandCodePage = Command.CHARACTER_CODE_PAGE;
                ByteBuffer commandCodePageBuffer = ByteBuffer.allocate(commandCodePage.length + 1);
                commandCodePageBuffer.put(commandCodePage);
                commandCodePageBuffer.put((byte) mCodePage);
                mConnectivityManager.write(commandCodePageBuffer.array());
                break;

            case 9:
                mPrinterHandler.setCurrentProcess(process);
                mConnectivityManager.write(Command.NV_IMAGE_KEY_CODE_LIST);
                break;

            case 15:
                mPrinterHandler.setCurrentProcess(process);
                mConnectivityManager.write(Command.BATTERY_STATUS);
                break;
        }
    }
}
