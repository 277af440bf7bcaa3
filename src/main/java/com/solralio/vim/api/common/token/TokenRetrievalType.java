package com.solralio.vim.api.common.token;

/**
 * How a token is retrieved for a transaction.
 */
public enum TokenRetrievalType {
    CreateIfNotExisting,
    RetrieveExisting
}
