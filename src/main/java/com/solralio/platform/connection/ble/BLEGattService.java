/*
 * Runs a Bluetooth LE GATT client as a message-driven state machine on its own looper thread. The
 * public connect, write and disconnect methods post events to mHandler, which passes each event to
 * the StateObject registered for the current state name. The caller then blocks on a TimeLock
 * until the state side calls connected, writeUnlock or disconnected, or until the timeout passes.
 * Incoming bytes arrive through readUnlock, are appended to a shared buffer under mReadLock and
 * are drained by read. The thread must be started before processEvent is used, because
 * processEvent calls mHandler directly; run's notifyAll lets a starter wait on this object until
 * the handler exists.
 */
package com.solralio.platform.connection.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solralio.platform.LogLevel;
import com.solralio.platform.connection.BLEConnection;
import com.solralio.platform.connection.ConnectionError;
import com.solralio.platform.logger.Logger;

import java.util.HashMap;

public class BLEGattService extends Thread implements StateObjectListener
{

	public static final String TAG = "BLEGattService";

	private BluetoothGatt mGatt;
	/**
	 * Maps each state name to its StateObject; the constructor fills it with five states, and
	 * mState selects the entry that handles each event.
	 */
	private final HashMap<String, StateObject> mStates;
	private final HashMap<String, String> mParameters;
	private HashMap<String, BluetoothGattCharacteristic> mChannels;

	private final TimeLock mConnectionSemafore;
	private final TimeLock mReadSemaphore;
	private final TimeLock mWriteSemaphore;
	private GattClientCallback mGattClientCallback;
	private String mState;

	/**
	 * Received bytes not yet taken by read, with null meaning empty; readUnlock appends to it and
	 * read consumes it, both inside mReadLock.
	 */
	private volatile byte[] mReadData;
	private final Object mReadLock = new Object();

	public Handler mHandler;

	private ConnectionError mConnectionError;
	private BLEConnection   mBLEConnection;

	private static final char[] hexArray = "0123456789ABCDEF".toCharArray();

	@Override
	public void run() {
		super.run();

		Looper.prepare();

		mHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				// msg.what holds the event's ordinal as set in processEvent, so indexing values()
				// recovers the event.
				StateObject.Events event = StateObject.Events.values()[msg.what];
				StateObject stateInstance = mStates.get(mState);

				if (stateInstance != null)
				{
					Logger.log(LogLevel.LOG_TRACE, "State " + stateInstance.name + " processEvent " +  event.name());

					// The current state does not get eventWriteInternal; the characteristic is
					// written here on the looper thread instead.
					if (event == StateObject.Events.eventWriteInternal)
					{
						SendEvent info = (SendEvent) msg.obj;
						setCharacteristicValueInt(info.channel, info.data);
					}
					else
					{
						stateInstance.processEvent(event, msg.obj);
					}
				}
			}
		};

		// Wakes any thread waiting on this object for mHandler to be assigned.
		synchronized (this) {
			notifyAll();
		}

		// Processes messages until disconnected quits this looper, which ends the thread.
		Looper.loop();
	}

	public void terminate()	{
	}

    public BLEGattService(HashMap<String, String> params)
    {
		mParameters          = params;

		mState               = StateObject.STATE_DISCONNECTED;

		mConnectionSemafore = new TimeLock("Connection");
		mWriteSemaphore    = new TimeLock("Write");
		mReadSemaphore     = new TimeLock("Read");

		mStates = new HashMap<String, StateObject>();
		mStates.put(StateObject.STATE_DISCONNECTED, new DisconnectedState(this));
		mStates.put(StateObject.STATE_CONNECTING,   new ConnectingState(this));
		mStates.put(StateObject.STATE_CONNECTED,    new ConnectedState(this));
		mStates.put(StateObject.STATE_WRITE,        new WriteState(this));
		mStates.put(StateObject.STATE_DISCONNECTING, new DisconnectingState(this));

		mGattClientCallback = new GattClientCallback(this);
    }

	public boolean isConnected()
	{
		return mState.equals(StateObject.STATE_CONNECTED);
	}

	public void connect(int timeOut)
	{
		String strBTAdress = mParameters.get("DEVICE_ADDRESS_KEY");
		//Send event to state machine
		processEvent(StateObject.Events.eventConnect, strBTAdress);

		//Wait end of operation
		mConnectionSemafore.lock(timeOut);
	}

	public int write(byte[] data)
	{
		Logger.log(LogLevel.LOG_TRACE, "BLEGattService.write()");
		if (isConnected())
		{
			processEvent(StateObject.Events.eventWriteData, data);
			// Waits up to 5000 ms for writeUnlock and returns 0 on timeout, so a 10-byte write
			// reports 10 only if it is released in time.
			boolean status = mWriteSemaphore.lock(5000);
			return status ? data.length : 0;
		}
		else
			Logger.log(LogLevel.LOG_ERROR, "BLEGattService.write() device disconnected");
		return 0;
	}


    public int read(byte[] data, int timeout)
	{
		Logger.log(LogLevel.LOG_TRACE, "BLEGattService read()  " + timeout);

		// Waits only when nothing is buffered; a release from readUnlock or disconnected, or the
		// timeout, ends the wait.
		if (mReadData == null)
		{
			mReadSemaphore.lock(timeout);
		}

		int sizeReaded = 0;

		synchronized (mReadLock) {
		if (mReadData != null)
		{
			Logger.log(LogLevel.LOG_TRACE, "BLEGattService read() get data " + 0 + " bytes");

			// With 10 bytes buffered and a 4-byte destination, the first 4 bytes are copied, the
			// other 6 stay buffered for the next call, and 4 is returned.
			if (mReadData.length > data.length) /* read part of datas*/
			{
				sizeReaded = data.length;
				byte[] remain = new byte[mReadData.length - data.length];
				System.arraycopy(mReadData, data.length, remain, 0, mReadData.length - data.length);
				System.arraycopy(mReadData, 0, data, 0, sizeReaded);
				mReadData = remain;
 			}
			else
			{
				sizeReaded = mReadData.length;
				System.arraycopy(mReadData, 0, data, 0, sizeReaded);
				mReadData = null;
			}
		}
		else
			Logger.log(LogLevel.LOG_TRACE, "BLEGattService read()  TIMED OUT");
		}

		return sizeReaded;
	}

	@Override
	public void setState(String state)
	{
		Logger.log(LogLevel.LOG_TRACE, "Set State : " + mState + " -> " + state);
		mState = state;
	}

	@Override
	public void processEvent(StateObject.Events event, Object eventInfo)
	{
		Message msg = mHandler.obtainMessage();

		msg.what = event.ordinal();
		msg.obj  = eventInfo;

		mHandler.sendMessage(msg);
	}

	@Override
	public void connected()
	{
		mConnectionSemafore.release();
	}

	@Override
	public void disconnected()
	{
		Logger.log(LogLevel.LOG_TRACE, "BLEGattService disconnected()");

		// mBLEConnection is dereferenced whenever mGatt is non-null, so setBLEConnection has to be
		// called before a gatt is set.
		if (mGatt != null)
		{
			mGatt = null;
			mBLEConnection.disconnected();
			mBLEConnection = null;
		}

		mChannels = null;

		// After the looper quits, messages sent through mHandler are no longer processed.
		mHandler.getLooper().quit();

		// Releases all three locks so that any blocked read, write, connect or disconnect returns.
		mReadSemaphore.release();
		mWriteSemaphore.release();
		mConnectionSemafore.release();
	}

	public ConnectionError disconnect()
	{
		Logger.log(LogLevel.LOG_TRACE, "BLEGattService disconnect()");

		if (mGatt != null)
		{
			// Queued connect and write requests are always dropped; if the state is already
			// disconnecting, internal write and characteristic-initialization events stay queued.
			mHandler.removeMessages(StateObject.Events.eventConnect.ordinal());
			mHandler.removeMessages(StateObject.Events.eventWriteData.ordinal());
			if (!mState.equals(StateObject.STATE_DISCONNECTING))
			{
				mHandler.removeMessages(StateObject.Events.eventWriteInternal.ordinal());
				mHandler.removeMessages(StateObject.Events.eventStartWrite.ordinal());
				mHandler.removeMessages(StateObject.Events.eventContinueWrite.ordinal());
				mHandler.removeMessages(StateObject.Events.eventInitCharacteristics.ordinal());
			}

			setState(StateObject.STATE_DISCONNECTING);

			// Reset before posting; a state may overwrite it through setError before the lock is
			// released.
			this.mConnectionError = ConnectionError.CE_SUCCESS;
			processEvent(StateObject.Events.eventDisconnect, null);
			//Wait end of operation
			mConnectionSemafore.lock(5000);

			// Returns the error a state set through setError, or CE_SUCCESS if none was set before
			// the lock was released or timed out.
			return mConnectionError;
		}
		else
		{
			// With no gatt there is nothing to post, so cleanup runs directly: waiters are
			// released and the looper stops.
			disconnected();
		}

		return ConnectionError.CE_SUCCESS;
	}

	@Override
	public void writeUnlock()
	{
		mWriteSemaphore.release();
	}

	@Override
	public void readUnlock(byte[] data)
	{
		synchronized (mReadLock) {
			// New bytes are appended to any unread ones, so 3 pending bytes plus 5 new ones give
			// an 8-byte buffer.
			if (mReadData == null)
				mReadData = data;
			else
			{
				byte[] joined = new byte[mReadData.length + data.length];
				System.arraycopy(mReadData, 0, joined, 0, mReadData.length);
				System.arraycopy(data, 0, joined, mReadData.length, data.length);
				mReadData = joined;
			}
		}
		mReadSemaphore.release();
	}

	/**
	 * Payload of eventWriteInternal, holding the mChannels key of the characteristic and the bytes
	 * to write.
	 */
	static class SendEvent
	{
		SendEvent(String hndl, byte[] dt)
		{
			channel = hndl;
			data = dt;
		}
		String channel;
		byte[] data;
	}


	@Override
	public int getHandlerNum(BluetoothGattCharacteristic chars)
	{
		// Lets the current state resolve the channel number, and returns 0 when mState maps to no
		// state.
		StateObject stateInstance = mStates.get(mState);

		if (stateInstance != null)
			return stateInstance.findChannel(chars);

		return 0;
	}

	private synchronized void setCharacteristicValueInt(String channel, byte[] data)
	{
		// Does nothing until setChannels has supplied a non-empty map.
		if (mChannels != null && !mChannels.isEmpty())
		{
			// Each write first yields and then sleeps 100 ms on the looper thread, which delays
			// every event queued behind it.
			Thread.yield();
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			BluetoothGattCharacteristic chars = mChannels.get(channel);
			chars.setValue(data);
			Logger.log(LogLevel.LOG_TRACE, "Write characteristic Handler " + getHandlerNum(chars) + " : <" + bytesToHex(data, data.length) + ">");
			getGatt().writeCharacteristic(chars);
		}
	}

	private static String bytesToHex(byte[] bytes, int len)
	{
		// Produces two upper-case hex characters per byte; for example, 0x1F gives '1' from v>>>4
		// and 'F' from v&0x0F, so the result is "1F".
		char[] hexChars = new char[len * 2];
		for ( int j = 0; j < bytes.length && j < len; j++ )
		{
			int v = bytes[j] & 0xFF;
			hexChars[j * 2]     = hexArray[v >>> 4];
			hexChars[j * 2 + 1] = hexArray[v & 0x0F];
		}

		return new String(hexChars);
	}

	@Override
	public HashMap<String, BluetoothGattCharacteristic> getChannels()
	{
		return mChannels;
	}

	public ConnectionError getConnectionError()
	{
		return mConnectionError;
	}

	@Override
	public HashMap<String, String> getConnectionParameters()
	{
		return mParameters;
	}

	@Override
	public BluetoothGatt getGatt()
	{
		return mGatt;
	}

	@Override
	public BluetoothGattCallback getGattCallback()
	{
		return mGattClientCallback;
	}

	public void setBLEConnection(BLEConnection BLEConnection)
	{
		this.mBLEConnection = BLEConnection;
	}

	@Override
	public void setChannels(HashMap<String, BluetoothGattCharacteristic> channels)
	{
		this.mChannels = channels;
	}

	@Override
	public void setError(ConnectionError error)
	{
		mConnectionError = error;
	}

	@Override
	public void setGatt(BluetoothGatt gatt)
	{
		this.mGatt = gatt;
	}
}
