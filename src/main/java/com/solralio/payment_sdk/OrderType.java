package com.solralio.payment_sdk;

/** Type of the order being paid. */
public enum OrderType {
    ECOMMERCE, MAIL_ORDER, TELEPHONE_ORDER, IN_STORE
}
