package com.solralio.vim.api.common.loyalty;

/**
 * How loyalty data is handled when card information is exchanged.
 */
public enum LoyaltyHandlingType {
    Allowed,
    Forbidden,
    Processed,
    Proposed,
    Required
}
