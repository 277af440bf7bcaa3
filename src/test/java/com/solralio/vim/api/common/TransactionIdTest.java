/*
 * Checks how TransactionId.createNext turns the last identifier, held as decimal text, into the
 * next one. A missing last id takes the configured default, and unreadable text or an absent
 * config gives 1.
 */
package com.solralio.vim.api.common;

import static com.solralio.vim.VimTestSupport.config;
import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

public class TransactionIdTest {

    @After
    public void forgetConfig() {
        com.solralio.vim.internal.b.SingleVimConfigHolder.set(null, null);
    }

    @Test
    public void theNextIdFollowsTheLastOne() throws Exception {
        com.solralio.vim.internal.b.SingleVimConfigHolder.set(config(9600).defaultTransactionId(500).build(), null);

        assertEquals("42", TransactionId.createNext("41").getId());
        // Integer.MAX_VALUE has no successor in an int, so the sequence wraps round to 1 instead
        // of overflowing.
        assertEquals("1", TransactionId.createNext(String.valueOf(Integer.MAX_VALUE)).getId());
        assertEquals("500", TransactionId.createNext("").getId());
        assertEquals("500", TransactionId.createNext(null).getId());
    }

    @Test
    public void anUnreadableIdOrNoConfigGivesOne() {
        com.solralio.vim.internal.b.SingleVimConfigHolder.set(null, null);
        assertEquals("1", TransactionId.createNext("41x").getId());
        // 2147483648 is one past Integer.MAX_VALUE, so it cannot be read as an int and counts as
        // unreadable, just like the trailing x above.
        assertEquals("1", TransactionId.createNext("2147483648").getId());
        assertEquals("1", TransactionId.createNext(null).getId());
    }
}
