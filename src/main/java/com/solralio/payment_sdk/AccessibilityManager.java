package com.solralio.payment_sdk;

/** The payment SDK's accessibility component. */
public class AccessibilityManager {
}
