package com.solralio.payment_sdk;

/** How typed characters are masked on a prompt. */
public enum CharacterMaskType {
    NONE, ALL, PARTIAL
}
