package com.solralio.payment_sdk;

/** Sub-command of an input request. */
public enum InputSubcommand {
    NONE, SHOW, UPDATE, CANCEL
}
