package com.solralio.payment_sdk;

/** Type of a payment token. */
public enum TokenType {
    CARD, ACCOUNT, CUSTOMER
}
