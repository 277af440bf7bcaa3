/*
 * Opens a printer-class USB interface and moves bytes over its bulk endpoints. connect only stores
 * the manager, device and interface that open later reads. open finds the interface, checks
 * permission, claims it, picks the endpoints and then publishes the connection. The mCloses
 * counter, read and changed under the object lock, lets a close that runs during open's unlocked
 * work discard the connection open was about to publish.
 */
package com.zebra.zq110.connectivity;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Handler;

import java.io.IOException;
import java.util.Arrays;

/**
 * USB link to a printer-class device (interface class 7) through its bulk endpoints. The app must
 * hold the user's permission for the device.
 */
public final class UsbService extends PrinterService {
  private static final int MAX_TRANSFER = 16384;
  private UsbManager mManager;
  private UsbDevice mDevice;
  private UsbInterface mInterface;
  private UsbDeviceConnection mConnection;
  private UsbEndpoint mEndpointIn;
  private UsbEndpoint mEndpointOut;
  /**
   * Counts close calls; open compares its own snapshot with this to tell whether a close ran while
   * it was opening.
   */
  private int mCloses;

  public UsbService(Handler handler) {
    super(handler);
  }

  /**
   * @param device the printer, or null for the first attached printer
   * @param usbInterface its interface, or null for its first printer-class interface
   */
  public synchronized void connect(UsbManager manager, UsbDevice device, UsbInterface usbInterface) {
    mManager = manager;
    mDevice = device;
    mInterface = usbInterface;
    start();
  }

  @Override
  String open() throws IOException {
    int closes;
    synchronized (this) {
      closes = mCloses;
    }
    UsbDevice device = mDevice;
    UsbInterface printer = mInterface;
    // With no device given this scans every attached device. The inner test stops at the first
    // printer-class interface found, so later devices are walked but change nothing.
    for (UsbDevice attached : device == null ? mManager.getDeviceList().values() : Arrays.asList(device)) {
      for (int i = 0; printer == null && i < attached.getInterfaceCount(); i++) {
        if (attached.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
          printer = attached.getInterface(i);
          device = attached;
        }
      }
    }
    if (printer == null) {
      throw new IOException("no USB printer");
    }
    if (!mManager.hasPermission(device)) {
      throw new IOException("no permission for " + device.getDeviceName());
    }
    UsbDeviceConnection connection = mManager.openDevice(device);
    // Claiming with force set detaches a kernel driver bound to the interface. On failure the
    // connection just opened is closed before throwing.
    if (connection == null || !connection.claimInterface(printer, true)) {
      if (connection != null) {
        connection.close();
      }
      throw new IOException("cannot open " + device.getDeviceName());
    }
    // If the interface has more than one bulk endpoint in a direction, the last one found is kept.
    for (int i = 0; i < printer.getEndpointCount(); i++) {
      UsbEndpoint endpoint = printer.getEndpoint(i);
      if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
        if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
          mEndpointIn = endpoint;
        } else {
          mEndpointOut = endpoint;
        }
      }
    }
    synchronized (this) {
      // A changed count means close ran during the unlocked work above, so this connection is
      // closed instead of stored.
      if (mCloses != closes) {
        connection.close();
        throw new IOException("closed while opening " + device.getDeviceName());
      }
      mConnection = connection;
    }
    return device.getDeviceName();
  }

  @Override
  int read(byte[] buffer) {
    // waits for data; a closed connection gives -1
    return mEndpointIn == null ? -1 : mConnection.bulkTransfer(mEndpointIn, buffer, buffer.length, 0);
  }

  @Override
  void send(byte[] data) throws IOException {
    UsbDeviceConnection connection;
    synchronized (this) {
      connection = mConnection;
    }
    if (connection == null) {
      throw new IOException("USB not connected");
    }
    // Sends chunks of at most 16384 bytes, each copied to its own array because bulkTransfer reads
    // from index 0. For example, 40000 bytes go as 16384, 16384 and 7232, each with a 5000 ms
    // timeout.
    for (int offset = 0; offset < data.length; offset += MAX_TRANSFER) {
      int length = Math.min(MAX_TRANSFER, data.length - offset);
      if (connection.bulkTransfer(mEndpointOut, Arrays.copyOfRange(data, offset, offset + length), length, 5000) < 0) {
        throw new IOException("USB write failed");
      }
    }
  }

  @Override
  synchronized void close() {
    mCloses++;
    if (mConnection != null) {
      mConnection.close();
      mConnection = null;
    }
  }
}
