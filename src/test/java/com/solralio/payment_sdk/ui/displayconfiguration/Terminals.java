/*
 * Test helpers that make terminals discoverable. USB devices and paired Bluetooth devices go into
 * the application's Robolectric-shadowed system services, and network terminals are built as
 * PsdkDeviceInformation objects for a scanner. Each call plants one device and returns it.
 */
package com.solralio.payment_sdk.ui.displayconfiguration;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.solralio.payment_sdk.AllowedPendingSAFAmount;
import com.solralio.payment_sdk.Merchant;
import com.solralio.payment_sdk.PaymentDeviceState;
import com.solralio.payment_sdk.PsdkDeviceInformation;

import java.util.ArrayList;
import java.util.Collections;

/** Puts payment terminals where discovery looks: Robolectric's USB manager and Bluetooth adapter, and the network. */
final class Terminals {

    /**
     * Holds static helpers only, so no instances are made.
     */
    private Terminals() {
    }

    /** A terminal attached over USB. */
    static UsbDevice attachUsb(Application application, String serial, String deviceName) {
        // The serial reader stub answers the same serial whichever package asks, so the device
        // reports that serial to the code under test.
        UsbDevice device = new UsbDevice.Builder(deviceName, 0x11ca, 0x0219, 0, 0, 0, "Maker", "Terminal", "1.0",
                new UsbConfiguration[0], serial, false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return serial;
                    }
                });
        // The true flag grants the app permission for this device, so discovery can read it
        // without a permission prompt.
        shadowOf(application.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(device, true);
        return device;
    }

    /** A terminal paired over Bluetooth, with the adapter switched on. */
    static BluetoothDevice pairBluetooth(Application application, String address, String name) {
        // The runtime Bluetooth permissions are granted first, so reading bonded devices and their
        // names is allowed.
        shadowOf(application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = application.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        // The bonded set is replaced, not added to, so a second call leaves only the last device
        // paired.
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        return device;
    }

    /** What a terminal on the network tells about itself. */
    static PsdkDeviceInformation network(String address, String serial) {
        // Only the address and serial vary between calls. The type, the connected state and the
        // other fields are empty, zero or fixed.
        return new PsdkDeviceInformation("network", address, "", "", serial, "", false, "", "", "", "",
                PaymentDeviceState.CONNECTED, true, new ArrayList<Merchant>(), "",
                new ArrayList<AllowedPendingSAFAmount>(), 0, 0, 0, "", "8080");
    }
}
