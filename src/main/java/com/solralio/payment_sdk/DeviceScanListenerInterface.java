package com.solralio.payment_sdk;

/** Receives the events of a device scan (DeviceScannerInterface). */
public abstract class DeviceScanListenerInterface {

    public abstract void scanStarted();

    /** error is 0 when the scan ended normally; reason tells why otherwise. */
    public abstract void scanEnded(int error, String reason);

    public abstract void deviceFound(String name, PsdkDeviceInformation deviceInformation);

    public abstract void deviceLost(String name);
}
