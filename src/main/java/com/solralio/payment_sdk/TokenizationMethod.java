package com.solralio.payment_sdk;

/** How the card was tokenized. */
public enum TokenizationMethod {
    NONE, PAN, PAYMENT_TOKEN
}
