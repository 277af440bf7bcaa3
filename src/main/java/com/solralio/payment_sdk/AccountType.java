package com.solralio.payment_sdk;

/** Account the card payment is drawn from. */
public enum AccountType {
    DEFAULT, SAVINGS, CHEQUE, CREDIT
}
