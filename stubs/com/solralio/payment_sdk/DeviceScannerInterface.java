// Stand-in for the payment SDK's native network scanner (DeviceScannerInterface, run by the SDK's
// C++ engine): it reports to the scan's listener the network terminals it has been given.
package com.solralio.payment_sdk;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class DeviceScannerInterface {
    private final Map<String, PsdkDeviceInformation> mDevices = new LinkedHashMap<>();
    private DeviceScanListenerInterface mListener;

    /** A terminal that answers on the network from now on; a running scan reports it. */
    public synchronized void addDevice(String name, PsdkDeviceInformation deviceInformation) {
        mDevices.put(name, deviceInformation);
        if (mListener != null) {
            mListener.deviceFound(name, deviceInformation);
        }
    }

    /** A terminal that left the network; a running scan reports it lost. */
    public synchronized void removeDevice(String name) {
        if (mDevices.remove(name) != null && mListener != null) {
            mListener.deviceLost(name);
        }
    }

    public synchronized void StartScan(DeviceScanListenerInterface listener, HashMap<String, String> configuration) {
        mListener = listener;
        listener.scanStarted();
        for (Map.Entry<String, PsdkDeviceInformation> device : mDevices.entrySet()) {
            listener.deviceFound(device.getKey(), device.getValue());
        }
    }

    public synchronized void EndScan() {
        DeviceScanListenerInterface listener = mListener;
        mListener = null;
        if (listener != null) {
            listener.scanEnded(0, "");
        }
    }
}
