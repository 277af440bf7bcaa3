// Stand-in for the payment SDK's engine (PaymentSdkBase, native in the SDK): it holds the network
// scanner and keeps the payment terminal chosen with UseDevice.
package com.solralio.payment_sdk;

public class PaymentSdkBase {
    private static PaymentSdkBase sInstance;
    private final DeviceScannerInterface mDeviceScanner;
    private PsdkDeviceInformation mDevice;

    /** The SDK made last is the one the screens and view models use. */
    public PaymentSdkBase(DeviceScannerInterface deviceScanner) {
        mDeviceScanner = deviceScanner;
        sInstance = this;
        PsdkBaseActivity.setPaymentSdk(this);
    }

    public static PaymentSdkBase getInstance() {
        return sInstance;
    }

    public DeviceScannerInterface getDeviceScanner() {
        return mDeviceScanner;
    }

    public void UseDevice(PsdkDeviceInformation deviceInformation, boolean remember) {
        mDevice = deviceInformation;
    }

    public PsdkDeviceInformation getDevice() {
        return mDevice;
    }
}
