/*
 * Opens the printer link over an RFCOMM socket. connect stores the device and whether the socket
 * is secure, then PrinterService.start runs open on its own thread, which reads from the streams
 * open sets.
 */
package com.zebra.zq110.connectivity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;

import java.io.IOException;
import java.util.UUID;

/**
 * Bluetooth serial port (RFCOMM) link to a printer.
 */
public final class BluetoothService extends PrinterService {
  private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
  private BluetoothDevice mDevice;
  private boolean mSecure;

  public BluetoothService(Handler handler) {
    super(handler);
  }

  /** A later connect replaces an attempt still running. */
  public synchronized void connect(BluetoothDevice device, boolean secure) {
    mDevice = device;
    mSecure = secure;
    start();
  }

  @Override
  String open() throws IOException {
    BluetoothSocket socket;
    // mLink is set under the lock so that a concurrent stop or new connect can close the socket
    // and end a blocked connect.
    synchronized (this) {
      socket = mSecure ? mDevice.createRfcommSocketToServiceRecord(SERIAL_PORT)
          : mDevice.createInsecureRfcommSocketToServiceRecord(SERIAL_PORT);
      mLink = socket;
    }
    // discovery slows a connection down
    BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
    socket.connect();
    mIn = socket.getInputStream();
    mOut = socket.getOutputStream();
    return mDevice.getName();
  }
}
