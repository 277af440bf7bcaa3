package com.solralio.payment_sdk;

/** Kind of input a request asks for. */
public enum InputType {
    PROMPT, QUESTION, QRCODE, MENU, SIGNATURE
}
