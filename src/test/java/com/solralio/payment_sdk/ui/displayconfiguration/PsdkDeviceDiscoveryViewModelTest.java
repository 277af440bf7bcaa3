/*
 * Checks that the device discovery view model lists payment terminals found over USB, Bluetooth
 * and the network, and keeps them sorted by serial. It also checks that the model drops a terminal
 * when it is lost or its discovery is switched off, and hands a selected terminal to the SDK.
 * Terminals plants the USB and Bluetooth devices in Robolectric's system services, while network
 * terminals are added to and removed from the scanner given to the PaymentSdkBase built in setUp.
 * Each test builds its model after planting the devices, then turns discovery on per transport.
 */
package com.solralio.payment_sdk.ui.displayconfiguration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.solralio.payment_sdk.DeviceScannerInterface;
import com.solralio.payment_sdk.PaymentSdkBase;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PsdkDeviceDiscoveryViewModelTest {

    private Application application;
    private Activity activity;
    private DeviceScannerInterface network;
    private PaymentSdkBase sdk;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        network = new DeviceScannerInterface();
        // A fresh scanner and SDK for each test keep one test's devices out of the next. The
        // selection assertion reads the chosen device back from this sdk.
        sdk = new PaymentSdkBase(network);
    }

    /**
     * Collects each displayed row's value text in display order; for these rows that text is the
     * serial or the Bluetooth address.
     */
    private static List<String> serials(PsdkDeviceDiscoveryViewModel model) {
        List<String> serials = new ArrayList<>();
        for (PsdkDeviceInformationRow row : model.getDisplayedDevices().getValue()) {
            serials.add(row.getValue().get());
        }
        return serials;
    }

    @Test
    public void findsUsbBluetoothAndNetworkTerminalsSortedBySerialAndSelectsOne() {
        Terminals.attachUsb(application, "U-300", "/dev/bus/usb/001/002");
        Terminals.pairBluetooth(application, "00:11:22:33:44:55", "Reader BT");
        network.addDevice("N-200", Terminals.network("192.168.1.20", "N-200"));
        PsdkDeviceDiscoveryViewModel model = new PsdkDeviceDiscoveryViewModel(application);

        model.updateUsbDiscovery(true, activity);
        model.updateBluetoothDiscovery(true, activity);
        model.updateNetworkDiscovery(true, false, activity);

        // Rows sort by their value text: "00:11:…" comes before "N-200", which comes before
        // "U-300", so the Bluetooth row is first.
        assertEquals(List.of("00:11:22:33:44:55", "N-200", "U-300"), serials(model));
        PsdkDeviceInformationRow bluetooth = model.getDisplayedDevices().getValue().iterator().next();
        assertEquals("Reader BT", bluetooth.getTitle().get());
        assertEquals(PsdkDeviceInformationRow.ConnectionType.BLUETOOTH, bluetooth.getConnectionType());
        assertEquals(com.solralio.payment_sdk.R.drawable.ic_bluetooth_device, bluetooth.getIconResourceId().get());

        // Selecting a row sets the selected flag and, as the assertion below expects, makes the
        // SDK's device the row's own device information.
        model.selectDevice(bluetooth);

        assertTrue(model.getHasSelectedDevice().get());
        assertSame(bluetooth.getDeviceInformation(), sdk.getDevice());
    }

    @Test
    public void switchingOffOrLosingATerminalRemovesOnlyItsRows() {
        Terminals.attachUsb(application, "U-1", "/dev/bus/usb/001/002");
        network.addDevice("N-1", Terminals.network("10.0.0.1", "N-1"));
        network.addDevice("N-2", Terminals.network("10.0.0.2", "N-2"));
        PsdkDeviceDiscoveryViewModel model = new PsdkDeviceDiscoveryViewModel(application);
        model.updateUsbDiscovery(true, activity);
        model.updateNetworkDiscovery(true, true, activity);

        // Removing a device from the scanner while the scan runs drops only that device's row.
        network.removeDevice("N-1");
        assertEquals(List.of("N-2", "U-1"), serials(model));

        // Switching network discovery off removes every network row but leaves the USB row.
        model.updateNetworkDiscovery(false, false, activity);
        assertEquals(List.of("U-1"), serials(model));
        // the ended scan reports nothing more
        network.addDevice("N-3", Terminals.network("10.0.0.3", "N-3"));
        assertEquals(List.of("U-1"), serials(model));
    }

    @Test
    public void aKnownTerminalIsUpdatedInPlaceAndNotListedAsDiscovered() {
        PsdkDeviceInformationRow known = new PsdkDeviceInformationRow();
        TreeMap<String, PsdkDeviceInformationRow> knownDevices = new TreeMap<>();
        knownDevices.put("N-7", known);
        network.addDevice("N-7", Terminals.network("10.0.0.7", "N-7"));
        network.addDevice("N-8", Terminals.network("10.0.0.8", "N-8"));
        PsdkDeviceDiscoveryViewModel model = new PsdkDeviceDiscoveryViewModel(application);
        // A device whose serial is a key of the known map is filled into that existing row, taking
        // its address as title and the network type. It is not shown among the discovered rows.
        model.setKnownDevices(knownDevices);

        model.updateNetworkDiscovery(true, false, activity);

        assertEquals(List.of("N-8"), serials(model));
        assertEquals("10.0.0.7", known.getTitle().get());
        assertEquals(PsdkDeviceInformationRow.ConnectionType.NETWORK, known.getConnectionType());
        assertSame(known, model.getKnownDevices().getValue().iterator().next());
        // Updating a known row does not select it.
        assertFalse(model.getHasSelectedDevice().get());
    }
}
