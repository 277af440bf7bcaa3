/*
 * Keeps one service object per link kind, Bluetooth, TCP network and USB, routes connect,
 * disconnect and write to them, and runs discovery for each kind. mConnectivity holds the kind
 * chosen by the latest connect, and disconnect and write dispatch on it. Results and errors go to
 * the Handler as messages: 5 carries a "toast" string, 7 the matching bonded Bluetooth devices and
 * 10 the USB printer-class devices, each with a null obj when none match; network search results
 * come from BroadcastThread.
 */
package com.zebra.zq110.connectivity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zebra.zq110.ZQ110;
import com.zebra.zq110.service.PrinterHandler;
import com.zebra.zq110.utility.Utility;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class ConnectivityManager {
  private static final String TAG = "ConnectivityManager";
  private static final boolean D = ZQ110.D;

  private enum Connectivity {
    CONNECT_NONE, CONNECT_BLUETOOTH, CONNECT_NETWORK, CONNECT_USB
  }

  private BluetoothAdapter mBluetoothAdapter = null;
  private BluetoothService mBluetoothService = null;
  private NetworkService mNetworkService = null;
  private UsbService mUsbService = null;
  private Connectivity mConnectivity;

  private Context mContext;
  private Handler mHandler;
  private BroadcastThread mBroadcastThread;

  /**
   * Set only by the network connect and cleared by disconnect; getMacAddress looks it up in the
   * ARP table.
   */
  private String mAddress;

  public ConnectivityManager(Context context, PrinterHandler handler) {
    mContext = context;
    mHandler = handler;
    mConnectivity = Connectivity.CONNECT_NONE;
  }

  /**
   * A null address makes connectDevice try every bonded device with one of three address prefixes.
   * When the adapter is off nothing happens and no message is sent.
   */
  public void connect(final String address) {
    if(D) {
      Log.d(TAG, "++ CONNECT (BLUETOOTH) ++");
    }
    mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    if(null == mBluetoothAdapter) {
      final Message m = mHandler.obtainMessage(5);
      final Bundle b = new Bundle();
      b.putString("toast", "Bluetooth is not available");
      m.setData(b);
      mHandler.sendMessage(m);
      return;
    }
    if(mBluetoothAdapter.isEnabled()) {
      if(null == mBluetoothService) {
        mBluetoothService = new BluetoothService(mHandler);
      }
      // Connects only when the service reports STATE_NONE. Otherwise the existing service is left as
      // it is.
      if(null != mBluetoothService && mBluetoothService.getState() == PrinterService.STATE_NONE) {
        mConnectivity = Connectivity.CONNECT_BLUETOOTH;
        connectDevice(address, false);
      }
    }
  }

  public void connect(String ipAddress, int port, int timeout) {
    if(D) {
      Log.d(TAG, "++ CONNECT (Network) ++");
    }
    // The old network service is stopped first; disconnect then stops whichever link mConnectivity
    // names, so an earlier Bluetooth or USB link is stopped too before the new one opens.
    if(null != mNetworkService) {
      // Stop any existing connection
      mNetworkService.stop();
      mNetworkService = null;
    }
    disconnect();
    mNetworkService = new NetworkService(mHandler);
    if(mNetworkService.getState() == PrinterService.STATE_NONE) {
      mConnectivity = Connectivity.CONNECT_NETWORK;
      // Recorded before connecting, so getMacAddress can look up the peer.
      mAddress = ipAddress;
      mNetworkService.connect(ipAddress, port, timeout);
    }
  }

  /**
   * Passes no device to UsbService.connect; unlike the network connect, no state check is made and
   * any other link is left as it is.
   */
  public void connect() {
    if(D) {
      Log.d(TAG, "++ CONNECT (USB) ++");
    }
    if(null == mUsbService) {
      mUsbService = new UsbService(mHandler);
    }
    if(null != mUsbService) {
      mConnectivity = Connectivity.CONNECT_USB;
      mUsbService.connect((UsbManager)mContext.getSystemService(Context.USB_SERVICE), null, null);
    }
  }

  /**
   * Same as connect() but passes the given device on.
   */
  public void connect(UsbDevice usbDevice) {
    if(D) {
      Log.d(TAG, "++ CONNECT (USB) ++");
    }
    if(null == mUsbService) {
      mUsbService = new UsbService(mHandler);
    }
    if(null != mUsbService) {
      mConnectivity = Connectivity.CONNECT_USB;
      mUsbService.connect((UsbManager)mContext.getSystemService(Context.USB_SERVICE), usbDevice, null);
    }
  }

  /**
   * Stops only the service matching mConnectivity; a service of another kind is not stopped here.
   * The reset to CONNECT_NONE and the clearing of mAddress happen even when nothing was connected,
   * after which write drops its data.
   */
  public void disconnect() {
    switch(mConnectivity) {
      case CONNECT_BLUETOOTH: {
        if(null != mBluetoothService) {
          // Stop the Bluetooth service
          mBluetoothService.stop();
          mBluetoothService = null;
        }
        break;
      }
      case CONNECT_NETWORK: {
        if(null != mNetworkService) {
          // Stop the Network service
          mNetworkService.stop();
          mNetworkService = null;
        }
        break;
      }
      case CONNECT_USB: {
        if(null != mUsbService) {
          // Stop the USB service
          mUsbService.stop();
          mUsbService = null;
        }
        break;
      }
      default:
        break;
    }
    mConnectivity = Connectivity.CONNECT_NONE;
    mAddress = null;
    if(D) {
      Log.d(TAG, "-- DISCONNECT --");
    }
  }

  /*********************************************************************************
   * Bluetooth
   *********************************************************************************/
  public void findBluetoothPrinters() {
    // Reports only devices already bonded, filtered by address prefix; no discovery scan is
    // started.
    mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    if(null == mBluetoothAdapter) {
      final Message m = mHandler.obtainMessage(5);
      final Bundle b = new Bundle();
      b.putString("toast", "Bluetooth is not available");
      m.setData(b);
      mHandler.sendMessage(m);
      return;
    }

    // When the adapter is off only the toast is sent, and no message 7 follows.
    if(!mBluetoothAdapter.isEnabled()) {
      final Message m = mHandler.obtainMessage(5);
      final Bundle b = new Bundle();
      b.putString("toast", "Requested that Bluetooth be enabled");
      m.setData(b);
      mHandler.sendMessage(m);
      return;
    }

    Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
    HashSet<BluetoothDevice> devices = new HashSet<BluetoothDevice>();
    if(pairedDevices.size() > 0) {
      for(BluetoothDevice device: pairedDevices) {
        String address = device.getAddress();
        // Same three prefixes as connectDevice; change both together.
        if(address.startsWith("00:06") || address.startsWith("00:19") || address.startsWith("74:F0")) {
          devices.add(device);
        }
      }
    }
    if(devices.size() > 0) {
      mHandler.obtainMessage(7, devices).sendToTarget();
    }
    else {
      mHandler.obtainMessage(7, null).sendToTarget();
    }
  }

  /**
   * Returns null when no network address is recorded; otherwise scans /proc/net/arp, whose columns
   * are IP address, HW type, flags, HW address, mask and device, for that address.
   */
  public String getMacAddress() {
    if(null == mAddress) {
      return mAddress;
    }

    FileReader fileReader;
    try {
      fileReader = new FileReader("/proc/net/arp");
    }
    catch(FileNotFoundException e1) {
      e1.printStackTrace();
      return null;
    }
    BufferedReader bufferedReader = new BufferedReader(fileReader);
    String line;
    try {
      do {
        line = bufferedReader.readLine();
        // Address not found in the ARP table
        if(line == null) {
          return null;
        }
        if(D) {
          Log.d(TAG, line);
        }
      } while(!line.startsWith(mAddress + " "));
      // Splitting on runs of spaces gives [IP, HW type, flags, HW address, ...], so index 3 is the
      // hardware address.
      String[] splitted = line.split("[ ]+");
      if(D) {
        Log.d(TAG, "[" + splitted.length + "] " + splitted[3]);
      }
      return splitted[3];
    }
    catch(IOException e) {
      e.printStackTrace();
      return null;
    }
    finally {
      // Closing the BufferedReader already closes the FileReader; closing it again has no effect
      // under the Closeable contract.
      try {
        bufferedReader.close();
        fileReader.close();
      }
      catch(IOException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * With a null address, connect is called on the same service for each bonded device with a
   * matching prefix, so several matches mean several connect calls in turn.
   */
  private void connectDevice(String address, boolean secure) {
    if(null == address) {
      Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
      if(pairedDevices.size() > 0) {
        for(BluetoothDevice device: pairedDevices) {
          String deviceAddress = device.getAddress();
          if(deviceAddress.startsWith("00:06") || deviceAddress.startsWith("00:19") || deviceAddress.startsWith("74:F0")) {
            mBluetoothService.connect(device, secure);
          }
        }
      }
    }
    else {
      // Upper-cased because getRemoteDevice accepts only upper-case hex addresses and throws
      // IllegalArgumentException otherwise.
      BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address.toUpperCase(Locale.getDefault()));
      mBluetoothService.connect(device, secure);
    }
  }

  /*********************************************************************************
   * USB
   *********************************************************************************/
  public void findUsbPrinters() {
    UsbManager usbManager = (UsbManager)mContext.getSystemService(Context.USB_SERVICE);
    HashSet<UsbDevice> usbDevices = new HashSet<UsbDevice>();
    Collection<UsbDevice> usbDeviceList = usbManager.getDeviceList().values();
    // A device is added once even when several of its interfaces match, since the result is a set.
    for(UsbDevice usbDevice: usbDeviceList) {
      int interfaceCount = usbDevice.getInterfaceCount();
      for(int i = 0; i < interfaceCount; i++) {
        UsbInterface usbInterface = usbDevice.getInterface(i);
        if(usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER && usbInterface.getInterfaceSubclass() == 1 && usbInterface.getInterfaceProtocol() == 2) {
          usbDevices.add(usbDevice);
        }
      }
    }
    if(usbDevices.size() > 0) {
      mHandler.obtainMessage(10, usbDevices).sendToTarget();
    }
    else {
      mHandler.obtainMessage(10, null).sendToTarget();
    }
  }

  /*********************************************************************************
   * Network
   *********************************************************************************/
  public void findNetworkPrinters(int timeout) {
    // Each call builds a fresh BroadcastThread; its result arrives later as message 12, and
    // timeout in milliseconds limits both the wait and each socket's receive.
    if(mBroadcastThread != null) {
      mBroadcastThread.interrupt();
      mBroadcastThread = null;
    }
    mBroadcastThread = new BroadcastThread(mContext, mHandler, timeout);
    mBroadcastThread.start();
  }

  /*********************************************************************************
   * Functions
   *********************************************************************************/
  public void write(final byte[] buffer) {
    // Logs the hex text in slices of at most 4096 characters; for example 10000 characters print
    // as 4096, 4096 and 1808.
    if(D && buffer != null) {
      Log.d(TAG, "[" + buffer.length + "] write(");
      String buf = Utility.toHexString(buffer);
      int start = 0, step = 4096;
      while(start < buf.length()) {
        Log.d(TAG, buf.substring(start, (start + step) < buf.length() ? (start + step) : buf.length()));
        start += step;
      }
      Log.d(TAG, ")");
    }
    
    // A null buffer is dropped after the log check above, before any service is used.
    if (buffer == null) {
      return;
    }
    
    // Sent to the service of the latest connect kind; in CONNECT_NONE the buffer is dropped.
    switch(mConnectivity) {
      case CONNECT_BLUETOOTH: {
        mBluetoothService.write(buffer);
        break;
      }
      case CONNECT_NETWORK: {
        mNetworkService.write(buffer);
        break;
      }
      case CONNECT_USB: {
        mUsbService.write(buffer);
        break;
      }
      default:
        break;
    }
  }
}
