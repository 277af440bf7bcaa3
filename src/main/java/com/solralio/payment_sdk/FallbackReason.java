package com.solralio.payment_sdk;

/** Reason a card read fell back. */
public enum FallbackReason {
    NONE, CHIP_ERROR, EMPTY_CANDIDATE_LIST, CARD_BLOCKED
}
