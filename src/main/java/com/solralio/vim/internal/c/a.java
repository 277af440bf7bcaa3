package com.solralio.vim.internal.c;

import java.util.EnumMap;
import java.util.Map;

/**
 * Gives the next id of a kind, counting from 1 for each kind while the process runs.
 */
public class a {
    private static final Map<b, Integer> last = new EnumMap<>(b.class);

    public static synchronized String a(b kind) {
        Integer previous = last.get(kind);
        int next = IdGenerator.next(previous == null ? 0 : previous);
        last.put(kind, next);
        return String.valueOf(next);
    }
}
