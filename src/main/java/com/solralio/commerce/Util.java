package com.solralio.commerce;

import com.solralio.payment_sdk.Decimal;

import java.math.BigDecimal;
import java.util.function.Supplier;

/**
 * Conversions between the developer SDK's types and the payment SDK's components.
 */
public final class Util {

    private Util() {
    }

    /**
     * The amount as a payment SDK decimal, e.g. 12.50 becomes scale 2, value 1250; null for null.
     */
    public static Decimal getAsDecimal(BigDecimal amount) {
        return amount != null ? new Decimal(amount.scale(), amount.unscaledValue().longValueExact()) : null;
    }

    /**
     * The payment SDK decimal as an amount, keeping its scale; null for null.
     */
    public static BigDecimal getAsBigDecimal(Decimal decimal) {
        return decimal != null ? BigDecimal.valueOf(decimal.getValue(), decimal.getScale()) : null;
    }

    /**
     * The payment SDK decimal as an amount ready for a message; null for null.
     */
    public static BigDecimal getAsPreparedBigDecimal(Decimal decimal) {
        return getAsBigDecimal(decimal);
    }

    /**
     * The developer SDK wrapper that the supplier makes of a payment SDK component; null for no
     * component.
     */
    public static <P, D> D getAsDeveloperSdk(P psdkComponent, Supplier<D> wrapper) {
        return psdkComponent != null ? wrapper.get() : null;
    }
}
