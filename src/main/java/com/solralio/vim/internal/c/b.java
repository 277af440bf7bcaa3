package com.solralio.vim.internal.c;

/**
 * Kinds of ids that {@link a} numbers, each on its own count. b: the service ids of requests.
 */
public enum b {
    b
}
