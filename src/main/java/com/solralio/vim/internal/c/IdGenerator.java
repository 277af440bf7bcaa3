package com.solralio.vim.internal.c;

/**
 * Numbers ids upwards from 1; after the largest int it starts again at 1.
 */
public class IdGenerator {

    public static int next(int last) {
        return last == Integer.MAX_VALUE ? 1 : last + 1;
    }
}
