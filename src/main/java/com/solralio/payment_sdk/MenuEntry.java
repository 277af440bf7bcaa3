package com.solralio.payment_sdk;

/** An entry of a menu request. */
public class MenuEntry {
}
