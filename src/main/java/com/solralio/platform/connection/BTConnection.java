/*
 * Finds Bluetooth devices for the platform connection and records the selected one. discover first
 * reports every bonded device, then registers a single receiver for ACTION_FOUND broadcasts and
 * starts adapter discovery, so devices found later reach the same notifyDeviceFound path.
 * cancelDiscovery unregisters that receiver and stops discovery. Selecting a device, by object or
 * by address, ends in setDevice.
 */
package com.solralio.platform.connection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.solralio.platform.LogLevel;
import com.solralio.platform.logger.Logger;

/*
Platform connection over Bluetooth: discovers the paired devices and those the adapter finds nearby
 */

public class BTConnection extends AndroidConnection<BluetoothDevice> {

    private final Context mContext;
    private final BluetoothAdapter mAdapter;
    private BroadcastReceiver mReceiver;

    public BTConnection(Context context) {
        mContext = context;
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // The adapter stays null when no Bluetooth manager is available; isActive then returns
        // false, so discover returns before it touches the adapter.
        mAdapter = manager != null ? manager.getAdapter() : null;
    }

    @Override
    public void discover(Context context, Callback<BluetoothDevice> callback) {
        // The base call runs first, even when Bluetooth turns out to be off.
        super.discover(context, callback);
        if (!isActive(context)) {
            Logger.log(LogLevel.LOG_WARN, "Bluetooth is not enabled");
            return;
        }
        for (BluetoothDevice device : mAdapter.getBondedDevices()) {
            notifyDeviceFound(device);
        }
        // Only one receiver is registered however often discover runs, but each call still reports
        // the bonded devices again and restarts adapter discovery.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (device != null) {
                        notifyDeviceFound(device);
                    }
                }
            };
            mContext.registerReceiver(mReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        }
        mAdapter.startDiscovery();
    }

    @Override
    public boolean isActive(Context context) {
        return mAdapter != null && mAdapter.isEnabled();
    }

    @Override
    public void cancelDiscovery() {
        // The receiver also marks a discovery as running: when there is none, this call does
        // nothing.
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
            mAdapter.cancelDiscovery();
        }
    }

    @Override
    public void selectDevice(BluetoothDevice device) {
        setDevice(device);
    }

    /**
     * Selects the device with this Bluetooth address.
     */
    public void selectDevice(String address) {
        // Needs an adapter; getRemoteDevice throws IllegalArgumentException for a string that is
        // not a valid Bluetooth address.
        selectDevice(mAdapter.getRemoteDevice(address));
    }
}
