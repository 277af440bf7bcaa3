package com.solralio.platform.connection;

/**
 * Errors of a platform connection. The ordinal is the code handed to native code, so the order
 * stays as it is.
 */
public enum ConnectionError {
    CE_SUCCESS,
    CE_FAILURE,
    CE_TIMEOUT,
    CE_NOT_CONNECTED,
    CE_DEVICE_NOT_FOUND
}
