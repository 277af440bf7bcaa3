package com.solralio.payment_sdk;

/** How the card was presented to the reader. */
public enum PresentationMethod {
    MAGSTRIPE, CHIP, CONTACTLESS, MANUAL, FALLBACK
}
