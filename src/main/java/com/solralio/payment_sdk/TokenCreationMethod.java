package com.solralio.payment_sdk;

/** How a token is created. */
public enum TokenCreationMethod {
    NONE, ON_PAYMENT, STANDALONE
}
