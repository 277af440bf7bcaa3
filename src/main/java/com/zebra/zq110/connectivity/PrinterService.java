package com.zebra.zq110.connectivity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * What the Bluetooth, network and USB links share: a state (0 none, 1 connecting, 2 connected) and
 * the handler messages that PrinterHandler reads: 1 state (arg1), 2 bytes read (arg1 count, obj
 * bytes), 3 write finished, 4 "device_name", 5 "toast", 6 log text. The link is opened and read on
 * its own thread, and writes leave the caller's thread in order.
 */
abstract class PrinterService {
  static final int STATE_NONE = 0;
  static final int STATE_CONNECTING = 1;
  static final int STATE_CONNECTED = 2;

  private final Handler mHandler;
  private int mState = STATE_NONE;
  /** Counts connects and stops, so that a thread of an ended attempt does nothing more. */
  private int mAttempt;
  private ExecutorService mWriter;
  /** The open socket of a stream link, and its streams. */
  Closeable mLink;
  InputStream mIn;
  OutputStream mOut;

  PrinterService(Handler handler) {
    mHandler = handler;
  }

  public synchronized int getState() {
    return mState;
  }

  private synchronized void setState(int state) {
    mState = state;
    mHandler.obtainMessage(1, state, -1).sendToTarget();
  }

  /** Connects the link, returning the name of the device reached. */
  abstract String open() throws IOException;

  /** Closes the link; a blocked open or read then ends. */
  synchronized void close() {
    if (mLink != null) {
      try {
        mLink.close();
      } catch (IOException e) {
        // already closed
      }
    }
  }

  int read(byte[] buffer) throws IOException {
    return mIn.read(buffer);
  }

  void send(byte[] data) throws IOException {
    mOut.write(data);
    mOut.flush();
  }

  /** Opens the link on a new thread, then posts what is read until the link ends. */
  synchronized void start() {
    end();
    final int attempt = ++mAttempt;
    setState(STATE_CONNECTING);
    new Thread(new Runnable() {
      @Override
      public void run() {
        connectAndRead(attempt);
      }
    }, getClass().getSimpleName()).start();
  }

  private void connectAndRead(int attempt) {
    String name;
    try {
      name = open();
    } catch (IOException | RuntimeException e) {
      fail(attempt, "Unable to connect device");
      return;
    }
    synchronized (this) {
      if (attempt != mAttempt) {
        return;
      }
      mWriter = Executors.newSingleThreadExecutor();
      post(4, "device_name", name);
      setState(STATE_CONNECTED);
    }
    byte[] buffer = new byte[1024];
    try {
      int count;
      while ((count = read(buffer)) >= 0) {
        if (count > 0) {
          mHandler.obtainMessage(2, count, -1, Arrays.copyOf(buffer, count)).sendToTarget();
        }
      }
    } catch (IOException | RuntimeException e) {
      // ends like the end of the stream
    }
    fail(attempt, "Device connection was lost");
  }

  /** Ends the link with a toast, unless a stop or a newer connect came first. */
  private synchronized void fail(int attempt, String toast) {
    if (attempt != mAttempt) {
      return;
    }
    stop();
    post(5, "toast", toast);
  }

  private void post(int what, String key, String text) {
    Message message = mHandler.obtainMessage(what);
    Bundle bundle = new Bundle();
    bundle.putString(key, text);
    message.setData(bundle);
    mHandler.sendMessage(message);
  }

  public void write(final byte[] data) {
    ExecutorService writer;
    synchronized (this) {
      writer = mWriter;
    }
    if (writer == null) {
      return;
    }
    writer.execute(new Runnable() {
      @Override
      public void run() {
        try {
          send(data);
          mHandler.obtainMessage(3, -1, -1, data).sendToTarget();
        } catch (IOException e) {
          mHandler.obtainMessage(6, "write failed: " + e).sendToTarget();
        }
      }
    });
  }

  public synchronized void stop() {
    mAttempt++;
    end();
    setState(STATE_NONE);
  }

  private void end() {
    if (mWriter != null) {
      mWriter.shutdown();
      mWriter = null;
    }
    close();
  }
}
