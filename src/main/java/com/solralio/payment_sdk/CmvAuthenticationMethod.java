package com.solralio.payment_sdk;

/** Cardholder verification method used. */
public enum CmvAuthenticationMethod {
    NONE, PIN, SIGNATURE, CDCVM
}
