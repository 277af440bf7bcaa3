/*
 * Carries an amount adjustment as a trigger message in both directions. When a message is read,
 * the parent parses the trigger and stores its payload, and that payload is then turned into an
 * AmountAdjustment. When a message is sent, setAdjustment replaces the payload with the
 * adjustment's JSON. generateResponse returns null, so no reply follows this message.
 */
package com.solralio.commerce.triggers;

import com.solralio.commerce.entities.AmountAdjustment;

import org.json.JSONObject;

public class AmountAdjustmentResponse extends CommerceTrigger {

    /**
     * The name of the amount adjustment message
     */
    public static final String NAME = "CP_SYSTEM_RECEIVES_AMOUNT_ADJUSTMENT";

    private AmountAdjustment mAmountAdjustment;

    @Override
    protected void populateMessageFromJson(JSONObject _jsonObject) {
        // Must run first because it sets the payload that getJsonObject returns, or an empty
        // object when the trigger was interrupted or had no Payload.
        super.populateMessageFromJson(_jsonObject);
        JSONObject jsonObject = getJsonObject();
        mAmountAdjustment = AmountAdjustment.buildFromCpJson(jsonObject, AmountAdjustment.class, null);
    }

    /**
     * Sets the {@link AmountAdjustment} for the response message
     *
     * @param amountAdjustment Contains the adjustments to make
     */
    public void setAdjustment(final AmountAdjustment amountAdjustment) {
        this.mAmountAdjustment = amountAdjustment;

        // A null adjustment clears the field but leaves the earlier payload in place, so that
        // payload is still what gets serialized.
        if (mAmountAdjustment != null) {

            setJsonObject(mAmountAdjustment.buildToCpJson());
        }
    }

    @Override
    public CommerceTrigger generateResponse() {
        return null;
    }

    public AmountAdjustment getAdjustment() {
        return mAmountAdjustment;
    }

    @Override
    public String getName() {
        return NAME;
    }

}
