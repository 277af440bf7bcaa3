/*
 * Opens the printer link as a TCP socket. connect stores address, port and timeout, then
 * PrinterService.start calls open on its own thread; the address serves as the device name.
 */
package com.zebra.zq110.connectivity;

import android.os.Handler;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * TCP link to a network printer.
 */
public final class NetworkService extends PrinterService {
  private String mAddress;
  private int mPort;
  private int mTimeout;

  public NetworkService(Handler handler) {
    super(handler);
  }

  /** timeout in milliseconds for the connection to be made. */
  public synchronized void connect(String address, int port, int timeout) {
    mAddress = address;
    mPort = port;
    mTimeout = timeout;
    start();
  }

  @Override
  String open() throws IOException {
    Socket socket;
    synchronized (this) {
      // Published in mLink before the blocking connect so that stop can close it and end the wait.
      socket = new Socket();
      mLink = socket;
    }
    socket.connect(new InetSocketAddress(mAddress, mPort), mTimeout);
    mIn = socket.getInputStream();
    mOut = socket.getOutputStream();
    return mAddress;
  }
}
