package com.solralio.utilities;

import android.util.Log;

import java.math.BigDecimal;

/**
 * Conversions between amounts and their text in messages.
 */
public final class ConversionUtility {

    private static final String TAG = ConversionUtility.class.getSimpleName();

    private ConversionUtility() {
    }

    /**
     * The amount as plain text, e.g. "12.50"; null for null.
     */
    public static String convertToString(BigDecimal amount) {
        return amount != null ? amount.toPlainString() : null;
    }

    /**
     * The amount written in the text, e.g. "12.50"; null for null or text that is not a number.
     */
    public static BigDecimal parseAmount(String amount) {
        if (amount == null) {
            return null;
        }
        try {
            return new BigDecimal(amount.trim());
        } catch (NumberFormatException e) {
            Log.w(TAG, "Amount can not be parsed: " + amount);
            return null;
        }
    }
}
