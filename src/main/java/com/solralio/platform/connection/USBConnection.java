/*
 * Tracks USB devices for the platform connection. discover reports the devices attached at call
 * time, then registers one receiver for attach and detach broadcasts that reports each device
 * found or lost. cancelDiscovery unregisters that receiver, and selectDevice records the chosen
 * device through setDevice. The application context saved when the receiver is registered is also
 * the one used to unregister it.
 */
package com.solralio.platform.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

/*
Platform connection over USB: reports the attached devices, then those attached or detached later
 */

public class USBConnection extends AndroidConnection<UsbDevice> {

    private Context mContext;
    private BroadcastReceiver mReceiver;

    public USBConnection() {
    }

    @Override
    public void discover(Context context, Callback<UsbDevice> callback) {
        super.discover(context, callback);
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        // Each device attached at this moment is reported once per discover call, before the
        // receiver exists.
        for (UsbDevice device : manager.getDeviceList().values()) {
            notifyDeviceFound(device);
        }
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (device == null) {
                        return;
                    }
                    if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(intent.getAction())) {
                        notifyDeviceFound(device);
                    } else {
                        notifyDeviceLost(device);
                    }
                }
            };
            IntentFilter filter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED);
            filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
            // The application context is kept so that registration and unregistration use the same
            // context, independent of the caller's.
            mContext = context.getApplicationContext();
            mContext.registerReceiver(mReceiver, filter);
        }
    }

    @Override
    public boolean isActive(Context context) {
        // Checks only that the device supports USB host mode, not whether anything is attached.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_USB_HOST);
    }

    @Override
    public void cancelDiscovery() {
        // Without a registered receiver the call does nothing, so repeated cancels are harmless.
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    public void selectDevice(UsbDevice device) {
        setDevice(device);
    }
}
