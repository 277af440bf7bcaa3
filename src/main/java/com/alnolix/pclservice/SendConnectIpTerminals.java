/*
 * Background task that broadcasts a connect request over UDP until quit() is called. Each pass
 * made while not marked connected finds the device's first non-loopback IPv4 address and turns the
 * colon-separated MAC string into bytes. The native encodeConnectRequestC then packs the address,
 * name, MAC and SSL flag into a buffer, which is sent to broadcastAdress on port
 * DISCOVER_SEND_PORT. Other threads steer the loop through quit(), setPclIsConnected() and
 * setBroadcastAdress().
 */
package com.alnolix.pclservice;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.util.Log;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.Enumeration;

public class SendConnectIpTerminals extends AsyncTask<Void, Void, Boolean> {

    static final String TAG = "PCLSERVICELIB_2.08.00";

    private static final int DISCOVER_SEND_PORT = 65004;

    String name;
    String macAddress;
    Context context;
    boolean isSSL;
    InetAddress broadcastAdress;

    /**
     * Volatile because quit() and setPclIsConnected() are called from other threads while
     * doInBackground loops.
     */
    private volatile boolean exitTask = false;
    private volatile boolean pclIsConnected = false;

    public SendConnectIpTerminals(String nameAd, String macAdressTer, Context contextAd, boolean isSslAd,
                                  InetAddress broadcAdress) {
        name = nameAd;
        macAddress = macAdressTer;
        context = contextAd;
        isSSL = isSslAd;
        broadcastAdress = broadcAdress;
    }

    @Override
    protected Boolean doInBackground(Void... notUse) {
        boolean sendDataTerminal = false;

        DatagramSocket socket = null;
        // While connected, passes send nothing; the loop ends only when quit() sets exitTask.
        while (!exitTask) {
            if (!pclIsConnected) {
                try {

                    int[] sz2 = new int[1];
                    byte[] buffer2=new byte[200];

                    // Cast to int for the native call; values of 2^31 and above wrap negative but
                    // keep the same 32 bits.
                    long hostIP=getIPAddress();

                    byte[] macAdressTer2 = macStringToByteArray(macAddress);
                    // sz2 is an out-parameter: the encoder writes the encoded length into sz2[0],
                    // which sets how much of buffer2 is sent.
                    sendDataTerminal = encodeConnectRequestC((int)hostIP,name.getBytes(), name.getBytes().length, macAdressTer2, macAdressTer2.length, isSSL ? 1 : 0, buffer2, sz2);



                    PclService.PclLog.d(TAG, "encodeConnectRequest:name="+name+" mac="+macAddress);

                    if (sendDataTerminal == true){
                        // A new socket is opened for each broadcast and closed in finally, even
                        // when the send throws.
                        socket = new DatagramSocket();
                        socket.setBroadcast(true);
                        DatagramPacket packet2 = new DatagramPacket(buffer2, sz2[0], broadcastAdress,DISCOVER_SEND_PORT);
                        socket.send(packet2);
                        // The 500 ms pause limits broadcasts to about two per second while not
                        // connected.
                        Thread.sleep(500);
                    } else {
                        // Thrown only to reach the catch below, which logs it; the next pass tries
                        // again.
                        throw new Exception("Unable to encode TLV_Tree");
                    }

                } catch (Exception e) {
                    Log.e(getClass().getName(), "Exception", e);
                }
                finally {

                    if (socket != null) {
                        socket.close();
                    }

                }

            }
        }
        // Returns the result of the last encoding attempt, or false if none ran.
        return sendDataTerminal;
    }

    /**
     * Parses colon-separated hex pairs, e.g. "0a:ff:..." gives 0x0a, 0xff (as -1); fewer than six
     * tokens leave the remaining bytes zero.
     */
    private static byte[] macStringToByteArray(String macStr)
    {
        String delims = "[:]";
        String[] tokens = macStr.toLowerCase().split(delims);
        byte[] macArr=new byte[6];

        for (int i=0; i < tokens.length; i++)
        {
            macArr[i]=Integer.valueOf(tokens[i], 16).byteValue();
        }
        return macArr;
    }



    /**
     * Returns the first address with no colon in its text, meaning IPv4, on any non-loopback
     * interface, packed by ipToLong; returns 0 if none is found or enumeration fails.
     */
    public long getIPAddress()
    {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en
                    .hasMoreElements();)
            {
                NetworkInterface intf = en
                        .nextElement();

                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr
                        .hasMoreElements();)
                {
                    InetAddress inetAddress = enumIpAddr
                            .nextElement();
                    if (!inetAddress.isLoopbackAddress())
                    {
                        String ip = inetAddress
                                .getHostAddress();

                        int pos=ip.indexOf(':');

                        if (pos < 0) return ipToLong(ip);
                    }
                }

            }
        } catch (Exception ex) {
            Log.d(getClass().getName(), "Error:"+ex);
        }

        return 0;
    }

    public long ipToLong(String ipAddress) {
        String[] ipAddressInArray = ipAddress.split("\\.");

        long result = 0;
        for (int i = 0; i < ipAddressInArray.length; i++) {
            int ip = Integer.parseInt(ipAddressInArray[i]);
            result += ip * Math.pow(256, i);

        }
        return result ;
    }

    private InetAddress getBroadcastAdress(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        DhcpInfo dhcp = wifi.getDhcpInfo();

        int broadcast = (dhcp.ipAddress & dhcp.netmask) | (~dhcp.netmask);
        byte[] quads = new byte[4];
        for (int k = 0; k < 4; ++k)
            quads[k] = (byte) ((broadcast >> k * 8) & 0xFF);
        InetAddress addr = null;
        try {
            addr = InetAddress.getByAddress(quads);
        } catch (UnknownHostException e) {
            Log.i(getClass().getName(), "Error" + e);
        }


        return addr;
    }

    /**
     * doInBackground treats a false return as a failed encoding.
     */
    private native boolean encodeConnectRequestC(int hostIP, byte[] name, int name_sz, byte[] macAddress, int macAddress_sz, int isSSL, byte[] buffer, int[] sz);

    public void quit() {
        exitTask = true;
    }

    public void setBroadcastAdress(InetAddress addr) {
        broadcastAdress = addr;
    }

    public void setPclIsConnected(boolean pclIsConnectedAd) {
        pclIsConnected = pclIsConnectedAd;
    }
}
