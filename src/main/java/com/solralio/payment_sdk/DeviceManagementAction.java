package com.solralio.payment_sdk;

/** Action of a device management command. */
public enum DeviceManagementAction {
    REBOOT, UPDATE, CONFIGURE, SHUTDOWN
}
