/*
 * Turns connection-layer messages into application messages for one printer connection, each
 * tagged with the service's printer object hash code. handleMessage relays state changes, device
 * names, toasts and pass-through messages. It routes read bytes through handleAutoStatusBack,
 * which consumes a leading four-byte status frame, and then into dispatchMessage. dispatchMessage
 * collects bytes in mReceiveBuffer and acts on them according to mCurrentProcess, which callers
 * set before sending a command and which a finished response resets or advances. On connection the
 * model query (process 13) runs first; for other models the track sentinel queries 17, 18 and 19
 * follow before the connected state is reported.
 */
package com.zebra.zq110.service;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.zebra.zq110.ZQ110;
import com.zebra.zq110.property.MsrManager;
import com.zebra.zq110.utility.Command;
import com.zebra.zq110.utility.Utility;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PrinterHandler extends Handler {
	private static final String TAG = "PrinterHandler";
	private static final boolean D = ZQ110.D;

	/**
	 * Baseline status frame: a frame equal to the last one seen is consumed without notifying the
	 * application.
	 */
	private final byte[] NORMAL_STATUS = new byte[] {0x10, 0x00, 0x00, 0x0f};
	private ServiceManager mServiceManager;
	private Handler mApplicationHandler;
	/**
	 * Selects how dispatchMessage reads incoming bytes; 0 is the idle mode, where bytes are parsed
	 * as card-reader data.
	 */
	private int mCurrentProcess;
	private MsrManager mMsrManager;
	private static final int RECEIVE_BUFFER_CAPACITY = 1024;
	/**
	 * Collects a response that may arrive over several reads; it is cleared when a read would
	 * overflow it or when a response completes.
	 */
	private ByteBuffer mReceiveBuffer;
	/**
	 * Last status frame seen, so that handleAutoStatusBack reports only changes.
	 */
	private byte[] mAutoStatusBack = new byte[4];
	/**
	 * Status bits gathered across processes 3 and 4; reset to 0 once they are reported.
	 */
	private int mStatus;

	/**
	 * Uses the default Handler constructor, so messages run on the creating thread's looper;
	 * context is not kept.
	 */
	public PrinterHandler(ServiceManager svcMgr, Context context, Handler applicationHandler) {
		mServiceManager = svcMgr;
		mApplicationHandler = applicationHandler;

		mCurrentProcess = 0;

		mMsrManager = new MsrManager();

		// Starts from the normal frame so that an initial normal status produces no notification.
		final int SIZE = mAutoStatusBack.length;
		for (int i = 0; i < SIZE; i++)
			mAutoStatusBack[i] = NORMAL_STATUS[i];

		mReceiveBuffer = ByteBuffer.allocate(RECEIVE_BUFFER_CAPACITY);
	}

	/**
	 * Same setup as the other constructor, but messages run on the given looper.
	 */
	public PrinterHandler(ServiceManager svcMgr, Context context, Handler applicationHandler, Looper looper) {
		super(looper);

		mServiceManager = svcMgr;
		mApplicationHandler = applicationHandler;

		mCurrentProcess = 0;

		mMsrManager = new MsrManager();

		final int SIZE = mAutoStatusBack.length;
		for (int i = 0; i < SIZE; i++)
			mAutoStatusBack[i] = NORMAL_STATUS[i];

		mReceiveBuffer = ByteBuffer.allocate(RECEIVE_BUFFER_CAPACITY);
	}

	int getCurrentProcess() {
		return mCurrentProcess;
	}

	/**
	 * Clearing here keeps bytes from an earlier response from being parsed as the start of the new
	 * one.
	 */
	void setCurrentProcess(int process) {
		mCurrentProcess = process;
		mReceiveBuffer.clear();
	}

	/**
	 * Resets the process and the status baseline but, unlike setCurrentProcess, leaves
	 * mReceiveBuffer as it is.
	 */
	void initialize() {
		mCurrentProcess = 0;

		final int size = mAutoStatusBack.length;
		for (int i = 0; i < size; i++)
			mAutoStatusBack[i] = NORMAL_STATUS[i];
	}

	void clearMsrData() {
		mMsrManager.clearMsrData();
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1: {
				if (D)
					Log.d(TAG, "MESSAGE_STATE_CHANGE: " + msg.arg1);

				int printerState = msg.arg1;
				// State 2 is not forwarded here; the application learns of it only after the model
				// query, and for some models the sentinel queries, complete.
				if (printerState == 2) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					// Ask the printer for its model before reporting the connection
					mServiceManager.executeCommand(13, Command.PRINTER_ID_PRINTER_MODEL);
				} else {
					// Other states go straight to the application, with the printer hash code as
					// obj.
					mApplicationHandler.obtainMessage(msg.what, printerState, msg.arg2, mServiceManager.getPrinterObjectHashCode()).sendToTarget();
				}
				break;
			}

			case 2: {
				int numBytesRead = msg.arg1;
				if (numBytesRead > 0) {
					byte[] readBuffer = (byte[]) msg.obj;

					if (D) {
						String readMessage = new String(readBuffer, 0, numBytesRead);
						Log.d(TAG, "[" + msg.arg1 + "] MESSAGE_READ: " + Utility.toHexString(Utility.copyOfRange(readBuffer, 0, msg.arg1)) + "\nreadMessage: " + readMessage);
					}

					// A leading status frame is consumed: with exactly 4 bytes read nothing is
					// dispatched, and with 6 bytes only the last 2 are dispatched.
					boolean isAutoStatusBack = handleAutoStatusBack(readBuffer, msg.arg1);
					if (isAutoStatusBack) {
						if (msg.arg1 > 4) {
							byte[] dispatchedReadBuffer = Utility.copyOfRange(readBuffer, 4, msg.arg1);
							dispatchMessage(dispatchedReadBuffer);
						}
					} else {
						byte[] dispatchedReadBuffer = Utility.copyOfRange(readBuffer, 0, msg.arg1);
						dispatchMessage(dispatchedReadBuffer);
					}
				}
				break;
			}

			case 3: {
				// A write completion is reported only during process 12, and reporting it ends
				// that process.
				if (mCurrentProcess == 12) {
					mCurrentProcess = 0;
					mApplicationHandler.obtainMessage(3, 12, -1, mServiceManager.getPrinterObjectHashCode()).sendToTarget();
				}
				break;
			}

			case 4: {
				String connectedDeviceName = msg.getData().getString("device_name");
				// Rebuilt so that obj carries the printer hash code; sendMessage on
				// mApplicationHandler delivers it to that handler.
				Message message = this.obtainMessage(4, mServiceManager.getPrinterObjectHashCode());
				Bundle bundle = new Bundle();
				bundle.putString("device_name", connectedDeviceName);
				message.setData(bundle);
				mApplicationHandler.sendMessage(message);
				break;
			}

			case 5: {
				String toastMessage = msg.getData().getString("toast");
				Message message = this.obtainMessage(5, mServiceManager.getPrinterObjectHashCode());
				Bundle bundle = new Bundle();
				bundle.putString("toast", toastMessage);
				message.setData(bundle);
				mApplicationHandler.sendMessage(message);
				break;
			}

			case 6: {
				if (D) {
					String logMessage = (String) msg.obj;
					Log.d(TAG, logMessage);
				}
				break;
			}

			// Relayed with obj unchanged and no hash code.
			case 7:
			case 10:
			case 12: {
				mApplicationHandler.obtainMessage(msg.what, msg.obj).sendToTarget();
				break;
			}

			default:
				break;
		}
	}

	/**
	 * A frame is at least 4 bytes with byte 1 equal to zero and byte 3 equal to 0x0f; any other
	 * read returns false and is dispatched whole.
	 */
	private boolean handleAutoStatusBack(byte[] readBuffer, int numBytesRead) {
		if (numBytesRead < 4 || readBuffer[1] != 0x00 || readBuffer[3] != 0x0f)
			return false;

		byte[] status = Utility.copyOfRange(readBuffer, 0, 4);

		if (Arrays.equals(status, mAutoStatusBack))
			return true;

		// Stored before notifying, so the same frame arriving again returns true silently.
		mAutoStatusBack = status;

		// Byte 0 bits 0x08, 0x20 and 0x40 keep their values, and 0x0c is set only when both of
		// those bits are set in byte 2. Example: frame 0x18,0x00,0x0c,0x0f gives 0x08|0x0c = 0x14.
		int handledStatus = 0;

		if ((status[0] & 0x08) == 0x08)
			handledStatus |= 0x08;

		if ((status[0] & 0x20) == 0x20)
			handledStatus |= 0x20;

		if ((status[0] & 0x40) == 0x40)
			handledStatus |= 0x40;

		if ((status[1] & 0x20) == 0x20)
			handledStatus |= 0x02;

		if ((status[1] & 0x40) == 0x40)
			handledStatus |= 0x04;

		if ((status[2] & 0x0c) == 0x0c)
			handledStatus |= 0x0c;

		// Sent as what 2 with arg1 6 and the mapped bits in arg2.
		mApplicationHandler.obtainMessage(2, 6, handledStatus, mServiceManager.getPrinterObjectHashCode()).sendToTarget();

		return true;
	}

	public void dispatchMessage(byte[] readBuffer) {
		// Responses of these processes are handled per read and not accumulated
		if (mCurrentProcess != 1 && mCurrentProcess != 3 && mCurrentProcess != 4 && mCurrentProcess != 7 && mCurrentProcess != 10 && mCurrentProcess != 11) {
			// A read that doesn't fit drops earlier bytes; a read longer than the whole capacity
			// is not stored.
			if (readBuffer.length > mReceiveBuffer.remaining())
				mReceiveBuffer.clear();

			if (readBuffer.length <= mReceiveBuffer.remaining())
				mReceiveBuffer.put(readBuffer);
		}

		if (D) {
			Log.d(TAG, "dispatchMessage(" + Utility.toHexString(readBuffer) + ")");
			Log.d(TAG, "CurrentProcess: " + mCurrentProcess + ", ReceiveBuffer: " + Utility.toHexString(Utility.copyOfRange(mReceiveBuffer.array(), 0, mReceiveBuffer.position())));
		}

		switch (mCurrentProcess) {
			case 3: {
				// Processes 3 and 4 expect single-byte replies. Process 3 keeps bits 0x04, 0x08,
				// 0x20 and 0x40, then sends the second query and moves to 4.
				if (readBuffer.length == 1) {
					if ((readBuffer[0] & 0x04) == 0x04)
						mStatus |= 0x04;

					if ((readBuffer[0] & 0x08) == 0x08)
						mStatus |= 0x08;

					if ((readBuffer[0] & 0x20) == 0x20)
						mStatus |= 0x20;

					if ((readBuffer[0] & 0x40) == 0x40)
						mStatus |= 0x40;

					mCurrentProcess = 4;
					mServiceManager.executeCommand(4, 0);
				}
				break;
			}

			case 4: {
				if (readBuffer.length == 1) {
					// Both 0x60 bits must be set to be recorded; the combined status goes out as
					// arg2, and mStatus starts again from 0.
					if ((readBuffer[0] & 0x60) == 0x60)
						mStatus |= 0x60;

					mCurrentProcess = 0;
					Message message = mApplicationHandler.obtainMessage(2, 2, mStatus, mServiceManager.getPrinterObjectHashCode());
					message.sendToTarget();
					mStatus = 0;
				}
				break;
			}

			case 0: {
				// In idle mode the whole buffer is parsed again on each read until the reader
				// reports a full track, so partial swipes accumulate; the parser used depends on
				// the model.
				byte[] readData = Utility.copyOfRange(mReceiveBuffer.array(), 0, mReceiveBuffer.position());
				boolean isFullyReceivedMsrTrack = false;
				if (mServiceManager.getPrinterModel() == ServiceManager.MODEL_EM220) {
					isFullyReceivedMsrTrack = mMsrManager.handleMsrData(readData);
				} else {
					isFullyReceivedMsrTrack = mMsrManager.handleMultiByteSentinelMode(readData);
				}

				if (D)
					Log.i(TAG, "MSR data: " + isFullyReceivedMsrTrack);

				if (isFullyReceivedMsrTrack) {
					Message message = this.obtainMessage(2, 14, -1, mServiceManager.getPrinterObjectHashCode());
					Bundle bundle = new Bundle();
					byte[][] trackDatas = mMsrManager.getTrackDatas();
					bundle.putByteArray("msr_track1", trackDatas[0]);
					bundle.putByteArray("msr_track2", trackDatas[1]);
					bundle.putByteArray("msr_track3", trackDatas[2]);
					message.setData(bundle);
					mApplicationHandler.sendMessage(message);
					mReceiveBuffer.clear();
				}
				break;
			}

			case 1: {
				// Uses only the current read, since process 1 is not buffered; a reply that
				// doesn't match leaves process 1 waiting.
				String printerId = new String(readBuffer).trim();
				if (printerId.equals("_Zebra Technologies")) {
					mCurrentProcess = 0;
					mApplicationHandler.obtainMessage(8, mServiceManager.getPrinterObjectHashCode()).sendToTarget();
				}
				break;
			}

			case 5: {
				// Response starts with '_' and ends with a NUL byte
				if (mReceiveBuffer.get(0) == 0x5f && mReceiveBuffer.get(mReceiveBuffer.position() - 1) == 0x00) {
					mCurrentProcess = 0;

					// Copies the bytes between the leading marker and the NUL; the array is one
					// byte shorter than the buffer, and trim removes its trailing zeros.
					byte[] idBytes = new byte[mReceiveBuffer.position() - 1];
					for (int i = 1; mReceiveBuffer.get(i) != 0x00 && i < mReceiveBuffer.position(); i++)
						idBytes[i - 1] = mReceiveBuffer.get(i);

					String printerId = new String(idBytes).trim();
					Message message = mApplicationHandler.obtainMessage(2, 5, -1, mServiceManager.getPrinterObjectHashCode());
					Bundle bundle = new Bundle();
					bundle.putString("printer_id", printerId);
					message.setData(bundle);
					mApplicationHandler.sendMessage(message);
					mReceiveBuffer.clear();
				}
				break;
			}

			case 13: {
				// Decodes the whole backing array; trim strips NUL and other characters up to
				// space from both ends.
				String displayText = new String(mReceiveBuffer.array()).trim();

				if (mReceiveBuffer.get(0) == 0x5f && mReceiveBuffer.get(mReceiveBuffer.position() - 1) == 0x00) {
					// If ServiceManager rejects the model text, the connection is dropped and no
					// connected state is reported.
					boolean isSetPrinterModelSuccess = mServiceManager.setPrinterModel(displayText);
					if (isSetPrinterModelSuccess) {
						if (mServiceManager.getPrinterModel() == ServiceManager.MODEL_EM220) {
							mCurrentProcess = 0;
							mApplicationHandler.obtainMessage(1, 2, -1, mServiceManager.getPrinterObjectHashCode()).sendToTarget();
						} else {
							mCurrentProcess = 17;
							mServiceManager.executeCommand(Command.SENTINEL_CHARACTER_TRACK1, false);
						}
					} else {
						mCurrentProcess = 0;
						mServiceManager.disconnect();
					}

					mReceiveBuffer.clear();
				}
				break;
			}

			case 15: {
				// The battery reply must be exactly 4 buffered bytes; byte 2 is passed as arg2.
				if (mReceiveBuffer.position() == 4 && mReceiveBuffer.get(0) == 0x37 && mReceiveBuffer.get(1) == 0x45 && mReceiveBuffer.get(3) == 0x00) {
					int batteryCondition = mReceiveBuffer.get(2);
					mCurrentProcess = 0;

					Message message = mApplicationHandler.obtainMessage(2, 15, batteryCondition, mServiceManager.getPrinterObjectHashCode());
					message.sendToTarget();
					mReceiveBuffer.clear();
				}
				break;
			}

			case 16: {
				// Byte 1 is masked with 0xff because bytes are signed and 0x80 would otherwise
				// read as -128.
				if (mReceiveBuffer.get(0) == 0x37 && (mReceiveBuffer.get(1) & 0xff) == 0x80 && mReceiveBuffer.get(3) == 0x00) {
					mCurrentProcess = 0;
					mApplicationHandler.obtainMessage(2, 16, mReceiveBuffer.get(2), mServiceManager.getPrinterObjectHashCode()).sendToTarget();
					mReceiveBuffer.clear();
				}
				break;
			}

			case 9: {
				if (mReceiveBuffer.position() >= 4 && mReceiveBuffer.get(0) == 0x37 && mReceiveBuffer.get(1) == 0x72 && mReceiveBuffer.get(2) == 0x40 && mReceiveBuffer.get(mReceiveBuffer.position() - 1) == 0x00) {
					mCurrentProcess = 0;

					// Answers with a single 0x06 byte before parsing the codes.
					mServiceManager.executeCommand(new byte[] {0x06}, false);

					// Key codes are sent as pairs of ASCII digits
					List<Integer> nvImageKeyCodesList = new ArrayList<>();
					// Example: buffered bytes 0x37,0x72,0x40,0x30,0x35,0x31,0x32,0x00 give codes 5
					// and 12; a zero byte at the start of a pair ends the list early.
					for (int i = 3; i < mReceiveBuffer.position() - 1; i = i + 2) {
						if (mReceiveBuffer.get(i) == 0x00)
							break;

						int keyCode = (mReceiveBuffer.get(i) - 0x30) * 10 + (mReceiveBuffer.get(i + 1) - 0x30);
						nvImageKeyCodesList.add(keyCode);
					}

					Message message = mApplicationHandler.obtainMessage(2, 9, -1, mServiceManager.getPrinterObjectHashCode());
					if (nvImageKeyCodesList.size() > 0) {
						int[] nvImageKeys = new int[nvImageKeyCodesList.size()];
						for (int i = 0; i < nvImageKeys.length; i++)
							nvImageKeys[i] = nvImageKeyCodesList.get(i);

						// Sorted ascending; when no codes are found the message carries no bundle.
						Arrays.sort(nvImageKeys);

						Bundle bundle = new Bundle();
						bundle.putIntArray("nv_image_key_codes", nvImageKeys);

						message.setData(bundle);
					}

					mApplicationHandler.sendMessage(message);
					mReceiveBuffer.clear();
				}
				break;
			}

			// Any read ends processes 10 and 11, which are reported as what 3 with the process
			// number in arg1.
			case 10: {
				mCurrentProcess = 0;
				mApplicationHandler.obtainMessage(3, 10, -1, mServiceManager.getPrinterObjectHashCode()).sendToTarget();
				break;
			}

			case 11: {
				mCurrentProcess = 0;
				mApplicationHandler.obtainMessage(3, 11, -1, mServiceManager.getPrinterObjectHashCode()).sendToTarget();
				break;
			}

			// Direct I/O returns only the current read's bytes, since process 7 is not buffered.
			case 7: {
				mCurrentProcess = 0;
				Message message = mApplicationHandler.obtainMessage(2, 7, -1, mServiceManager.getPrinterObjectHashCode());
				Bundle bundle = new Bundle();
				bundle.putByteArray("direct_io", readBuffer);
				message.setData(bundle);
				mApplicationHandler.sendMessage(message);
				break;
			}

			case 17: {
				// Each sentinel reply is told apart by byte 2 (0x31, 0x32, 0x33 for tracks 1 to
				// 3). Storing a reply sends the next track's query, and the third reply reports
				// the connected state as what 1, arg1 2.
				if (mReceiveBuffer.get(0) == 0x37 && (mReceiveBuffer.get(1) & 0xff) == 0x81 && mReceiveBuffer.get(2) == 0x31 && mReceiveBuffer.get(mReceiveBuffer.position() - 1) == 0x00) {
					mMsrManager.setSentinelCharacter(Utility.copyOfRange(mReceiveBuffer.array(), 0, mReceiveBuffer.position()), 1);
					mCurrentProcess = 18;
					mReceiveBuffer.clear();
					mServiceManager.executeCommand(Command.SENTINEL_CHARACTER_TRACK2, false);
				}
				break;
			}

			case 18: {
				if (mReceiveBuffer.get(0) == 0x37 && (mReceiveBuffer.get(1) & 0xff) == 0x81 && mReceiveBuffer.get(2) == 0x32 && mReceiveBuffer.get(mReceiveBuffer.position() - 1) == 0x00) {
					mMsrManager.setSentinelCharacter(Utility.copyOfRange(mReceiveBuffer.array(), 0, mReceiveBuffer.position()), 2);
					mCurrentProcess = 19;
					mReceiveBuffer.clear();
					mServiceManager.executeCommand(Command.SENTINEL_CHARACTER_TRACK3, false);
				}
				break;
			}

			case 19: {
				if (mReceiveBuffer.get(0) == 0x37 && (mReceiveBuffer.get(1) & 0xff) == 0x81 && mReceiveBuffer.get(2) == 0x33 && mReceiveBuffer.get(mReceiveBuffer.position() - 1) == 0x00) {
					mMsrManager.setSentinelCharacter(Utility.copyOfRange(mReceiveBuffer.array(), 0, mReceiveBuffer.position()), 3);
					mCurrentProcess = 0;
					mReceiveBuffer.clear();
					mApplicationHandler.obtainMessage(1, 2, -1, mServiceManager.getPrinterObjectHashCode()).sendToTarget();
				}
				break;
			}

			default:
				break;
		}
	}
}
