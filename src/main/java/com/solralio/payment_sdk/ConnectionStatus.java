package com.solralio.payment_sdk;

/** Status of a platform connection to a device. */
public enum ConnectionStatus {
    AVAILABLE, CONNECTED
}
