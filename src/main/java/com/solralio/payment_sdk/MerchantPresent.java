package com.solralio.payment_sdk;

/** Whether the merchant was present at the transaction. */
public enum MerchantPresent {
    PRESENT, NOT_PRESENT
}
