package com.solralio.payment_sdk;

/** Type of the content shown with a request. */
public enum ContentType {
    TEXT, IMAGE, HTML
}
