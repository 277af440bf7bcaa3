package com.solralio.payment_sdk;

/** Result of the CVV2 check. */
public enum Cvv2Result {
    MATCH, NO_MATCH, NOT_PROCESSED, NOT_PRESENT
}
