/*
 * Reads and writes one amount adjustment as CP JSON under the Adjustment_Amount key, with
 * ConversionUtility converting the BigDecimal in each direction.
 */
package com.solralio.commerce.entities;

import com.solralio.utilities.ConversionUtility;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An adjustment of the transaction amount, e.g. a surcharge or a discount.
 */
public class AmountAdjustment extends CpToJson {

    private BigDecimal mAmount;

    public BigDecimal getAmount() {
        return mAmount;
    }

    public void setAmount(BigDecimal amount) {
        mAmount = amount;
    }

    @Override
    public JSONObject buildToCpJson() {
        final JSONObject jAdjustment = new JSONObject();
        try {
            jAdjustment.putOpt("Adjustment_Amount", ConversionUtility.convertToString(mAmount));
        } catch (JSONException e) {
            // putOpt of a string does not fail.
        }
        return jAdjustment;
    }

    @Override
    protected <CPEntityType extends CpToJson> CPEntityType buildFromCpJson(JSONObject obj,
            CPEntityType cpEntityType) {
        // With no target passed, this instance is filled and returned, so callers can pass another
        // AmountAdjustment to fill it instead.
        final AmountAdjustment adjustment = cpEntityType != null ? (AmountAdjustment) cpEntityType : this;
        // optString with a null fallback gives null for a missing key, so an absent amount leaves
        // mAmount as it was rather than clearing it.
        final String amount = obj.optString("Adjustment_Amount", null);
        if (amount != null) {
            adjustment.mAmount = ConversionUtility.parseAmount(amount);
        }
        return (CPEntityType) adjustment;
    }
}
