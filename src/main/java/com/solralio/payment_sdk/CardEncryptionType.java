package com.solralio.payment_sdk;

/** Encryption of the card data. */
public enum CardEncryptionType {
    NONE, DUKPT, RSA
}
