package com.solralio.payment_sdk;

/** Status of the terminal's printer. */
public enum PrinterStatus {
    OK, PAPER_LOW, PAPER_OUT, ERROR, NOT_AVAILABLE
}
