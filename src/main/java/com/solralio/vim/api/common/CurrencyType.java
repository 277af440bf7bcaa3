package com.solralio.vim.api.common;

/**
 * ISO 4217 currency of an amount.
 */
public enum CurrencyType {
    EUR,
    DKK,
    NOK,
    SEK,
    GBP,
    USD
}
