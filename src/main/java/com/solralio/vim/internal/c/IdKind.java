package com.solralio.vim.internal.c;

/**
 * Kinds of ids that {@link IdSequences} numbers, each on its own count. b: the service ids of requests.
 */
public enum IdKind {
    b
}
