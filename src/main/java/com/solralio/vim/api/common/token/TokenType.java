package com.solralio.vim.api.common.token;

/**
 * Kind of a card token.
 */
public enum TokenType {
    Transaction,
    Customer
}
