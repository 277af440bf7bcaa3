package com.solralio.payment_sdk;

/** Type of a basket offer. */
public enum OfferType {
    MERCHANT_COUPON, MANUFACTURER_COUPON, OTHER_COUPON, PRODUCT_DISCOUNT, LOYALTY_CARD, TRANSACTION_DISCOUNT
}
