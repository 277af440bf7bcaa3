package com.solralio.payment_sdk;

/** An image shown with a request. */
public class Image {
}
