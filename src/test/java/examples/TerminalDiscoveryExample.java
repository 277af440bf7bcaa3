// In the view model's package, like the discovery screen that drives it.
package com.solralio.payment_sdk.ui.displayconfiguration;

import android.app.Activity;
import android.app.Application;

import com.solralio.payment_sdk.DeviceScannerInterface;
import com.solralio.payment_sdk.PaymentSdkBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Discovers one payment terminal each over USB, Bluetooth and the network, lists them and selects one. */
@RunWith(RobolectricTestRunner.class)
public class TerminalDiscoveryExample {

    @Test
    public void run() {
        Application application = RuntimeEnvironment.getApplication();
        // The application backs the view model and the Terminals helpers; this set-up activity is
        // what each discovery update is given.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // One terminal is prepared per channel before discovery starts: USB and Bluetooth on the
        // application, and a network device registered with the scanner interface that
        // PaymentSdkBase is built on.
        Terminals.attachUsb(application, "USB-5521", "/dev/bus/usb/001/004");
        Terminals.pairBluetooth(application, "5C:F3:70:8A:11:02", "Reader 7000");
        DeviceScannerInterface network = new DeviceScannerInterface();
        network.addDevice("NET-0042", Terminals.network("192.168.0.42", "NET-0042"));
        // sdk is not handed to the view model here, yet the selected device is read back from it
        // at the end.
        PaymentSdkBase sdk = new PaymentSdkBase(network);

        PsdkDeviceDiscoveryViewModel discovery = new PsdkDeviceDiscoveryViewModel(application);
        // observeForever needs no lifecycle owner, so the row count is printed on every change to
        // the list.
        discovery.getDisplayedDevices().observeForever(rows -> System.out.println("listed: " + rows.size() + " terminal(s)"));
        discovery.updateUsbDiscovery(true, screen);
        discovery.updateBluetoothDiscovery(true, screen);
        discovery.updateNetworkDiscovery(true, true, screen);

        // If several network rows are listed, the last one is kept; if there is none, null is
        // passed to selectDevice.
        PsdkDeviceInformationRow chosen = null;
        for (PsdkDeviceInformationRow row : discovery.getDisplayedDevices().getValue()) {
            System.out.println(row.getConnectionType() + "\t" + row.getValue().get() + "\t" + row.getTitle().get());
            if (row.getConnectionType() == PsdkDeviceInformationRow.ConnectionType.NETWORK) {
                chosen = row;
            }
        }
        discovery.selectDevice(chosen);
        System.out.println("selected: " + sdk.getDevice().getConnectionType() + " terminal " + sdk.getDevice().getSerialNumber()
                + " at " + sdk.getDevice().getAddress() + ":" + sdk.getDevice().getPort());
    }
}
