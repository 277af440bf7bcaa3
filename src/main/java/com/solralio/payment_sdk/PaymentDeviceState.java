package com.solralio.payment_sdk;

/** State of a payment device. */
public enum PaymentDeviceState {
    DISCONNECTED, CONNECTING, CONNECTED, BUSY
}
