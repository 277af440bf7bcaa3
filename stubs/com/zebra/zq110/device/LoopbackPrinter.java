// Stand-in for a ZQ110 printer (a device) on this machine: it takes one TCP connection at a time on
// a free loopback port, answers the queries the printer library sends from what it is set up with
// (model, manufacturer, firmware, status bytes, battery, MSR setting and sentinels, NV image keys,
// the code page last selected), sends card swipes, and answers the network search on the loopback
// UDP ports the library searches.
package com.zebra.zq110.device;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoopbackPrinter implements Closeable {
    public static final int LAN_SEARCH_PORT = 48781;
    public static final int WLAN_SEARCH_PORT = 3337;
    private static final byte NUL = 0;

    public volatile String model;
    public volatile String manufacturer = "Zebra Technologies";
    public volatile String firmware = "V1.00";
    public final byte[] macAddress = {0x00, 0x19, 0x01, 0x02, 0x03, 0x04};
    /** DLE EOT 2 and DLE EOT 4 answers; bits 1 and 4 are always set. */
    public volatile int offLineStatus = 0x12;
    public volatile int paperStatus = 0x12;
    public volatile int batteryCondition = 3;
    public volatile int msrSetting = 1;
    public final String[] startSentinels = {"%", ";", ";"};
    public final String[] endSentinels = {"?", "?", "?"};
    public final List<Integer> nvImageKeyCodes = new ArrayList<>();
    /** Set by ESC t. */
    public volatile int codePage;
    /** Bytes received that are no command: the text printed. */
    public final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    private final InetAddress address = InetAddress.getLoopbackAddress();
    private final ServerSocket server;
    private final List<DatagramSocket> searchSockets = new ArrayList<>();
    private volatile Socket client;

    public LoopbackPrinter(String model) throws IOException {
        this.model = model;
        server = new ServerSocket(0, 1, address);
        Thread thread = new Thread(this::serve, "printer");
        thread.setDaemon(true);
        thread.start();
    }

    public String host() {
        return address.getHostAddress();
    }

    public int port() {
        return server.getLocalPort();
    }

    public boolean connected() {
        return client != null;
    }

    /** Answers "FIND" and the WLAN registration request with this printer's MAC and IP address. */
    public void answerSearches() throws IOException {
        for (int port : new int[] {LAN_SEARCH_PORT, WLAN_SEARCH_PORT}) {
            DatagramSocket socket = new DatagramSocket(new InetSocketAddress(address, port));
            searchSockets.add(socket);
            Thread thread = new Thread(() -> answerSearch(socket), "printer search " + port);
            thread.setDaemon(true);
            thread.start();
        }
    }

    private void answerSearch(DatagramSocket socket) {
        byte[] buffer = new byte[256];
        try {
            while (true) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                String request = new String(buffer, 0, packet.getLength(), StandardCharsets.US_ASCII);
                String response = request.equals("FIND") ? "IMIN"
                        : request.equals("__[I_F]__[PRT_REG]") ? "__[I_F]__[REG_RSP]" : null;
                if (response != null) {
                    byte[] answer = concat(response.getBytes(StandardCharsets.US_ASCII), macAddress, address.getAddress());
                    socket.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
                }
            }
        } catch (IOException e) {
            // closed
        }
    }

    /** Swipes a card: each given track between its sentinels, followed by CR LF; null tracks are absent. */
    public void swipe(String... tracks) throws IOException {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        for (int i = 0; i < tracks.length; i++) {
            if (tracks[i] != null)
                data.write((startSentinels[i] + tracks[i] + endSentinels[i] + "\r\n").getBytes(StandardCharsets.US_ASCII));
        }
        send(data.toByteArray());
    }

    private void serve() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                client = socket;
                InputStream in = socket.getInputStream();
                byte[] pending = new byte[0];
                byte[] buffer = new byte[4096];
                int count;
                while ((count = in.read(buffer)) >= 0) {
                    pending = concat(pending, Arrays.copyOf(buffer, count));
                    int used = 0, length;
                    while (used < pending.length && (length = commandLength(pending, used)) <= pending.length - used) {
                        answer(Arrays.copyOfRange(pending, used, used + length));
                        used += length;
                    }
                    pending = Arrays.copyOfRange(pending, used, pending.length);
                }
            } catch (IOException e) {
                // connection or printer closed
            }
            client = null;
        }
    }

    /** The length of the command at offset, which may be more than has arrived. */
    private static int commandLength(byte[] data, int offset) {
        int rest = data.length - offset;
        byte first = data[offset];
        if (first == 0x1B)
            return rest > 1 && data[offset + 1] == 0x40 ? 2 : 3;
        if (first == 0x1D && rest > 1 && data[offset + 1] == 0x28)
            return rest < 5 ? 5 : 5 + (data[offset + 3] & 0xff) + (data[offset + 4] & 0xff) * 256;
        // GS commands other than GS ( and all DLE commands count as three bytes here, though
        // ESC/POS GS k and GS v 0 carry barcode or raster data of variable length after their
        // first bytes.
        if (first == 0x1D || first == 0x10)
            return 3;
        if (first == 0x12)
            return rest > 1 && data[offset + 1] == (byte) 0x81 ? 3 : 2;
        return 1;
    }

    private void answer(byte[] command) throws IOException {
        switch (command[0]) {
            case 0x1B:
                // ESC @ and every ESC command other than ESC t are swallowed, so codePage keeps
                // its value, whereas ESC @ on an ESC/POS printer resets its modes, the code table
                // included, to their power-on state.
                if (command[1] == 0x74)
                    codePage = command[2] & 0xff;
                return;
            case 0x10:
                // The status byte comes from the fields as they were set, not from a paper or
                // cover sensor as in a real printer's DLE EOT reply.
                send(new byte[] {(byte) (command[2] == 4 ? paperStatus : offLineStatus)});
                return;
            case 0x1D:
                if (command[1] == 0x28)
                    send(concat(new byte[] {0x37, 0x72, 0x40}, keyCodes(), new byte[] {NUL}));
                else
                    send(concat(new byte[] {'_'}, text(printerId(command[2])), new byte[] {NUL}));
                return;
            case 0x12:
                if (command[1] == 0x45)
                    send(new byte[] {0x37, 0x45, (byte) batteryCondition, NUL});
                else if (command[1] == (byte) 0x80)
                    send(new byte[] {0x37, (byte) 0x80, (byte) msrSetting, NUL});
                else {
                    int track = command[2] - '1';
                    send(concat(new byte[] {0x37, (byte) 0x81, command[2]}, text(startSentinels[track]),
                            new byte[] {0x1F}, text(endSentinels[track]), new byte[] {NUL}));
                }
                return;
            case 0x06:
                return;
            default:
                printed.write(command);
        }
    }

    private String printerId(int n) {
        switch (n) {
            case 65: return firmware;
            case 66: return manufacturer;
            case 67: return model;
            case 69: return Integer.toString(codePage);
            default: return "";
        }
    }

    private byte[] keyCodes() {
        StringBuilder codes = new StringBuilder();
        for (int code : nvImageKeyCodes)
            codes.append(String.format("%02d", code));
        return text(codes.toString());
    }

    private static byte[] text(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts)
            out.write(part, 0, part.length);
        return out.toByteArray();
    }

    private void send(byte[] data) throws IOException {
        Socket socket = client;
        if (socket == null)
            throw new IOException("not connected");
        synchronized (this) {
            OutputStream out = socket.getOutputStream();
            out.write(data);
            out.flush();
        }
    }

    @Override
    public void close() throws IOException {
        for (DatagramSocket socket : searchSockets)
            socket.close();
        server.close();
        Socket socket = client;
        if (socket != null)
            socket.close();
    }
}
