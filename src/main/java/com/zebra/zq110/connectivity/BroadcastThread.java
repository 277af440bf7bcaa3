/*
 * Searches the local network over UDP broadcast and posts the IPv4 addresses that repliers report
 * to a Handler. run() starts two DatagramSocketThreads with different ports and request texts;
 * each binds its local port, starts a sender that repeats its request, and receives replies that
 * parseResponse adds as dotted addresses to the shared set. A waiter thread blocks on a latch that
 * both listeners count down, or until the timeout, then stops them and posts the set as message
 * 12.
 */
package com.zebra.zq110.connectivity;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.util.Log;

import com.zebra.zq110.ZQ110;
import com.zebra.zq110.utility.Utility;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class BroadcastThread extends Thread {
  private static final String TAG = BroadcastThread.class.getSimpleName();
  private static final boolean D = ZQ110.D;

  // Network
  private static final int LAN_LOCAL_PORT = 48780;
  private static final int LAN_REMOTE_PORT = 48781;
  private static final String LAN_SEARCH_REQUEST = "FIND";
  private static final String LAN_SEARCH_RESPONSE = "IMIN";
  private static final int WLAN_LOCAL_PORT = 9000;
  private static final int WLAN_REMOTE_PORT = 3337;
  private static final String WLAN_SEARCH_REQUEST = "__[I_F]__[PRT_REG]";
  private static final String WLAN_SEARCH_RESPONSE = "__[I_F]__[REG_RSP]";
  /**
   * System property naming where the search requests go besides the Wi-Fi network's broadcast
   * address; 255.255.255.255 when unset.
   */
  public static final String BROADCAST_ADDRESS_PROPERTY = "com.zebra.zq110.broadcast_address";

  /**
   * Count of 2, one per listener, counted down when its receive loop ends; a listener whose socket
   * fails to open never counts down, so the waiter then waits the full timeout.
   */
  private final CountDownLatch mCountDownLatch = new CountDownLatch(2);

  private DatagramSocketThread mWlanDatagramSocketThread;
  private DatagramSocketThread mLanDatagramSocketThread;
  private WifiManager.MulticastLock mMulticastLock;

  private Context mContext;
  private final Handler mHandler;

  /**
   * Milliseconds, used both as the waiter's latch limit and as each socket's receive timeout, so a
   * listener also stops after this long with no packet.
   */
  private final int mTimeout;

  /**
   * Filled by both listeners with dotted IPv4 strings; every add, read and replacement holds the
   * BroadcastThread monitor.
   */
  private HashSet<String> mIpAdressSet;

  public BroadcastThread(Context context, Handler handler, int timeout) {
    mContext = context;
    mHandler = handler;
    mTimeout = timeout;
    mIpAdressSet = new HashSet<String>();
  }

  @Override
  public void run() {
    final WifiManager wm = (WifiManager)mContext.getSystemService(Context.WIFI_SERVICE);
    mWlanDatagramSocketThread = new DatagramSocketThread(wm, true);
    mWlanDatagramSocketThread.start();
    mLanDatagramSocketThread = new DatagramSocketThread(wm, false);
    mLanDatagramSocketThread.start();

    // Waiter: resumes once both listeners have counted down or mTimeout ms pass, whichever is
    // first; an interrupt only prints the trace, and the stop still follows.
    new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          mCountDownLatch.await(mTimeout, TimeUnit.MILLISECONDS);
        }
        catch(InterruptedException e) {
          e.printStackTrace();
        }
        // These flags are what end the send loops, and the receive loops between packets; they are
        // set before the fields are nulled.
        mWlanDatagramSocketThread.mStop = true;
        mLanDatagramSocketThread.mStop = true;

        mWlanDatagramSocketThread.interrupt();
        mWlanDatagramSocketThread = null;
        mLanDatagramSocketThread.interrupt();
        mLanDatagramSocketThread = null;

        synchronized(BroadcastThread.this) {
          // An empty result is posted as a null obj, so the handler gets null rather than an empty
          // set; with no replies the call is obtainMessage(12, null).
          if(mIpAdressSet.size() == 0) {
            mIpAdressSet = null;
          }
          mHandler.obtainMessage(12, mIpAdressSet).sendToTarget();
          // A fresh set is installed after posting, so the set handed to the handler is no longer
          // the one the listeners add to.
          mIpAdressSet = new HashSet<String>();
        }
      }
    }).start();
  }

  private class DatagramSocketThread extends Thread {
    final WifiManager mWifi;
    final String mSearchRequest;
    final int mLocalPort;
    final int mRemotePort;
    volatile boolean mStop;

    DatagramSocketThread(WifiManager wifi, boolean broadcastTo3337) {
      if(broadcastTo3337) {
        mLocalPort = WLAN_LOCAL_PORT;
        mRemotePort = WLAN_REMOTE_PORT;
        mSearchRequest = WLAN_SEARCH_REQUEST;
        setName("WLAN search thread");
      }
      else {
        mLocalPort = LAN_LOCAL_PORT;
        mRemotePort = LAN_REMOTE_PORT;
        mSearchRequest = LAN_SEARCH_REQUEST;
        setName("LAN search thread");
      }
      if(D) {
        Log.i(TAG, getName() + " begins");
      }
      mWifi = wifi;
    }

    @Override
    public void run() {
      DatagramSocket datagramSocket = null;
      try {
        // Open a broadcast socket on the local port
        datagramSocket = new DatagramSocket(mLocalPort);
        datagramSocket.setBroadcast(true);
        datagramSocket.setSoTimeout(mTimeout);
      }
      catch(SocketException e) {
        e.printStackTrace();
        if(D) {
          Log.e(TAG, "Could not send discovery request", e);
        }
        // Null only when the constructor failed, such as when the local port is already bound;
        // after a setter failure the open socket is closed here. This return skips the latch
        // countdown.
        if(datagramSocket != null) {
          datagramSocket.close();
        }
        return;
      }

      try {
        // The sender works on its own thread and this call returns at once, so sending and
        // receiving share the socket until mStop is set.
        sendDiscoveryRequest(datagramSocket);
        listenForResponses(datagramSocket);
      }
      catch(IOException e) {
        e.printStackTrace();
        if(D) {
          Log.e(TAG, "Could not send discovery request", e);
        }
      }
      datagramSocket.close();
    }

    /**
     * Send a broadcast UDP packet containing a request for device broadcast of network setting reply
     */
    private void sendDiscoveryRequest(final DatagramSocket socket) {
      new Thread(new Runnable() {
        @Override
        public void run() {
          // Repeats both sends with a 1 ms pause until the waiter sets mStop; a failed send is
          // printed and the loop goes on.
          while(!mStop) {
            if(D) {
              Log.d(TAG, "Sending data " + mSearchRequest);
            }
            try {
              // The subnet broadcast is skipped when no DHCP info is available; the send below
              // happens either way.
              InetAddress broadcastAddress = getBroadcastAddress();
              if(broadcastAddress != null) {
                DatagramPacket sendPacket = new DatagramPacket(mSearchRequest.getBytes(), mSearchRequest.getBytes().length, broadcastAddress, mRemotePort);
                socket.send(sendPacket);
              }
              DatagramPacket sendPacket1 = new DatagramPacket(mSearchRequest.getBytes(), mSearchRequest.getBytes().length, InetAddress.getByName(System.getProperty(BROADCAST_ADDRESS_PROPERTY, "255.255.255.255")),
                      mRemotePort);
              socket.send(sendPacket1);
            }
            catch(UnknownHostException e) {
              e.printStackTrace();
            }
            catch(IOException e) {
              e.printStackTrace();
            }
            try {
              Thread.sleep(1);
            }
            catch(InterruptedException e) {
              e.printStackTrace();
            }
          }
        }
      }).start();
    }

    /**
     * Calculates the broadcast address
     *
     * @return broadcast IP address.
     * @throws IOException
     */
    private InetAddress getBroadcastAddress() throws IOException {
      DhcpInfo dhcp = mWifi.getDhcpInfo();
      if(dhcp == null) {
        if(D) {
          Log.d(TAG, "Could not get dhcp info");
        }
        return null;
      }

      int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
      byte[] quads = new byte[4];
      for(int k = 0; k < 4; k++) {
        quads[k] = (byte)(broadcast >> k * 8 & 0xFF);
      }
      return InetAddress.getByAddress(quads);
    }

    /**
     * Listen for UDP responses
     *
     * @throws IOException
     */
    private void listenForResponses(DatagramSocket datagramSocket) throws IOException {
      long start = System.currentTimeMillis();
      // One 1024-byte buffer is reused; each packet is copied out to its exact length before
      // parsing, and a longer datagram is cut to 1024 bytes.
      byte[] buffer = new byte[1024];
      try {
        // mStop is checked only between packets; a blocked receive ends with
        // SocketTimeoutException after mTimeout ms of silence, which leaves the loop without an
        // error.
        while(!mStop) {
          DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
          datagramSocket.receive(packet);
          if(D) {
            Log.d(TAG, "Packet received after " + (System.currentTimeMillis() - start) + " " + new String(packet.getData(), 0, packet.getLength()));
            Log.d(TAG, Utility.toHexString(packet.getData(), 0, packet.getLength()));
          }
          parseResponse(Utility.copyOfRange(packet.getData(), 0, packet.getLength()), ((InetSocketAddress)packet.getSocketAddress()).getAddress());
          try {
            Thread.sleep(1);
          }
          catch(InterruptedException e) {
            e.printStackTrace();
          }
        }
      }
      catch(SocketTimeoutException e) {
        e.printStackTrace();
        if(D) {
          Log.d(TAG, "Receive timed out");
        }
      }
      finally {
        if(D) {
          Log.i(TAG, "CountDownLatch.countDown()");
        }
        // In finally so the latch is counted down on timeout, on stop and when receive throws an
        // IOException.
        mCountDownLatch.countDown();
      }
    }

    private void parseResponse(final byte[] data, final InetAddress senderAddress) throws IOException {
      String response = new String(data);
      if(D) {
        Log.d(TAG, "Receive \"" + response + "\" from " + senderAddress);
      }
      if(response.startsWith(WLAN_SEARCH_RESPONSE) && data.length >= 28) {
        StringBuffer address = new StringBuffer();
        for(int i = 24; i < 28; i++) {
          address.append(data[i] & 0xff);
          if(i < 27) {
            address.append('.');
          }
        }
        // The set keeps each address once, even if it is heard on both ports or on repeated
        // requests; both listeners add to it, so each add holds the lock.
        synchronized(BroadcastThread.this) {
          mIpAdressSet.add(address.toString());
        }
      }
      else if(response.startsWith(LAN_SEARCH_RESPONSE) && data.length >= 14) {
        StringBuffer address = new StringBuffer();
        for(int i = 10; i < 14; i++) {
          address.append(data[i] & 0xff);
          if(i < 13) {
            address.append('.');
          }
        }
        synchronized(BroadcastThread.this) {
          mIpAdressSet.add(address.toString());
        }
      }
    }
  }
}
