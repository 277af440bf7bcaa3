package com.solralio.vim.internal.c;

import java.util.EnumMap;
import java.util.Map;

/**
 * Gives the next id of a kind, counting from 1 for each kind while the process runs.
 */
public class IdSequences {
    private static final Map<IdKind, Integer> last = new EnumMap<>(IdKind.class);

    public static synchronized String next(IdKind kind) {
        Integer previous = last.get(kind);
        int next = IdGenerator.next(previous == null ? 0 : previous);
        last.put(kind, next);
        return String.valueOf(next);
    }
}
