/*
 * Checks the conversions between BigDecimal amounts and the SDK's Decimal type, and the parsing
 * and formatting of amount text, including how each handles null.
 */
package com.solralio.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.solralio.payment_sdk.Decimal;
import com.solralio.utilities.ConversionUtility;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void amountsConvertToDecimalsAndBackKeepingTheirScale() {
        Decimal decimal = Util.getAsDecimal(new BigDecimal("-12.50"));
        assertEquals(2, decimal.getScale());
        // Decimal holds the unscaled value with its scale, so -12.50 becomes -1250 with scale 2.
        assertEquals(-1250, decimal.getValue());
        assertEquals("-12.50", Util.getAsBigDecimal(decimal).toPlainString());
        // Exponent form survives the round trip and prints as plain digits.
        assertEquals("1200", Util.getAsBigDecimal(Util.getAsDecimal(new BigDecimal("1.2E+3"))).toPlainString());
        assertNull(Util.getAsDecimal(null));
        assertNull(Util.getAsBigDecimal(null));
    }

    @Test
    public void amountTextIsParsedOrGivesNull() {
        // Leading whitespace is accepted, and unparseable text gives null rather than an
        // exception.
        assertEquals(new BigDecimal("25.50"), ConversionUtility.parseAmount(" 25.50"));
        assertNull(ConversionUtility.parseAmount("twelve"));
        assertNull(ConversionUtility.parseAmount(null));
        assertEquals("1200", ConversionUtility.convertToString(new BigDecimal("1.2E+3")));
        assertNull(ConversionUtility.convertToString(null));
    }
}
