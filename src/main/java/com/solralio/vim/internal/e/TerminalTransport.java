package com.solralio.vim.internal.e;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * One terminal connection. Each message is framed as a 4-byte big-endian length followed by that
 * many bytes of UTF-8 JSON, in both directions.
 */
public class TerminalTransport {
    /**
     * A longer length is taken as a broken stream rather than a message.
     */
    private static final int MAX_MESSAGE_LENGTH = 16 * 1024 * 1024;

    private final Socket socket;
    private final DataInputStream input;
    private final DataOutputStream output;

    public TerminalTransport(Socket socket) throws IOException {
        this.socket = socket;
        this.input = new DataInputStream(socket.getInputStream());
        this.output = new DataOutputStream(socket.getOutputStream());
    }

    /**
     * Sends one message.
     */
    public synchronized void send(String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        output.writeInt(bytes.length);
        output.write(bytes);
        output.flush();
    }

    /**
     * Reads the next message; null when the other end closed the connection between messages.
     */
    public String receive() throws IOException {
        int length;
        try {
            length = input.readInt();
        } catch (EOFException e) {
            return null;
        }
        if (length < 0 || length > MAX_MESSAGE_LENGTH) {
            throw new IOException("Invalid message length " + length);
        }
        byte[] bytes = new byte[length];
        input.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Closes the connection; a read blocked on it ends with an IOException.
     */
    public void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already unusable
        }
    }
}
