package com.solralio.payment_sdk;

/** Type of a status result. */
public enum StatusType {
    SUCCESS, WARNING, ERROR
}
