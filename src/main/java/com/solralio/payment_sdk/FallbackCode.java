package com.solralio.payment_sdk;

/** Fallback code of a card read. */
public enum FallbackCode {
    NONE, TECHNICAL, CARD
}
