/*
 * Exercises the TransactionParameters builders under a held config whose default currency is SEK.
 * A purchase picks that currency up, and each build draws a service id one above the previous one.
 * build() rejects an amount that is missing, zero or too large, a cashback as large as the whole
 * amount, text with invalid UTF-16, and refunds or reversals lacking a required field.
 */
package com.solralio.vim.api.parameters;

import static com.solralio.vim.VimTestSupport.config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import com.solralio.vim.api.common.CurrencyType;
import com.solralio.vim.api.common.TransactionId;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

public class TransactionParametersTest {
    /**
     * Only the id text matters to these tests, and the same instance serves as both ECR and
     * terminal transaction id.
     */
    private static final TransactionId ID = new TransactionId("7", new Date());

    @BeforeClass
    public static void configure() throws Exception {
        // Set once for the whole class; every purchase below relies on it for its currency.
        com.solralio.vim.internal.b.SingleVimConfigHolder.set(config(9600).defaultCurrency(CurrencyType.SEK).build(), null);
    }

    @Test
    public void aValidPurchaseTakesTheDefaultCurrencyAndANewServiceId() {
        TransactionParameters first = purchase().build();
        TransactionParameters second = purchase().cashbackAmount(new BigDecimal("20")).build();

        assertEquals(CurrencyType.SEK, first.getCurrency());
        assertNotEquals(first.getServiceId(), second.getServiceId());
        // Two separate builders still draw consecutive ids, for example 3 and then 4, so the
        // counter lives outside any one builder.
        assertEquals(Integer.parseInt(first.getServiceId()) + 1, Integer.parseInt(second.getServiceId()));
    }

    @Test
    public void invalidParametersAreRejected() {
        assertThrows(IllegalArgumentException.class, () -> purchase().amount(null).build());
        assertThrows(IllegalArgumentException.class, () -> purchase().amount(new BigDecimal("100000000")).build());
        // Zero with a scale of two is still zero and is refused like any non-positive amount would
        // have to be.
        assertThrows(IllegalArgumentException.class, () -> purchase().amount(new BigDecimal("0.00")).build());
        // Cashback 20 with amount 50 passes above, while 50 with amount 50 is refused here.
        assertThrows(IllegalArgumentException.class, () -> purchase().cashbackAmount(new BigDecimal("50")).build());
        assertThrows(IllegalArgumentException.class, () -> purchase().ecrToGatewayData("broken \uD800 text").build());
        assertThrows(IllegalArgumentException.class, () -> new TransactionParameters.RefundBuilder().ecrId("ECR-1").amount(BigDecimal.TEN).build());
        assertThrows(IllegalArgumentException.class, () -> new TransactionParameters.ReversalBuilder().ecrId("ECR-1")
                .terminalTransactionId(ID).amount(BigDecimal.TEN).build());
        // Adding the terminal id is the only difference from the rejected reversal above, so this
        // build must complete without throwing.
        new TransactionParameters.ReversalBuilder().ecrId("ECR-1").terminalId("T-1").terminalTransactionId(ID).amount(BigDecimal.TEN).build();
    }

    private static TransactionParameters.PurchaseBuilder purchase() {
        return new TransactionParameters.PurchaseBuilder().ecrId("ECR-1").ecrTransactionId(ID).amount(new BigDecimal("50"));
    }
}
