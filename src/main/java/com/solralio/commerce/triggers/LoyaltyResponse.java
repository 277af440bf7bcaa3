package com.solralio.commerce.triggers;

import com.solralio.commerce.entities.LoyaltyAdjustment;

import org.json.JSONObject;

public class LoyaltyResponse extends CommerceTrigger {

    /**
     * The name of the loyalty message
     */
    public static final String NAME = "CP_SYSTEM_RECEIVES_LOYALTY";

    private LoyaltyAdjustment mLoyaltyAdjustment;

    @Override
    protected void populateMessageFromJson(JSONObject _jsonObject) {
        super.populateMessageFromJson(_jsonObject);
        // The current adjustment is passed as the base object for the parse.
        mLoyaltyAdjustment = LoyaltyAdjustment.buildFromCpJson(getJsonObject(),
                LoyaltyAdjustment.class,mLoyaltyAdjustment);
    }

    /**
     * Sets the {@link LoyaltyAdjustment} for the response message
     *
     * @param loyaltyAdjustment Contains the adjustments to make.  This can be null, in which
     *                         case the message payload is left unchanged.
     */
    public void setLoyaltyAdjustment(LoyaltyAdjustment loyaltyAdjustment) {
        mLoyaltyAdjustment = loyaltyAdjustment;
        // A null adjustment clears the field but leaves the earlier payload. The serialized
        // message can then still carry an older adjustment while getLoyaltyAdjustment() returns
        // null.
        if (mLoyaltyAdjustment != null) {
            setJsonObject(mLoyaltyAdjustment.buildToCpJson());
        }
    }

    @Override
    public CommerceTrigger generateResponse() {
        return null;
    }

    public LoyaltyAdjustment getLoyaltyAdjustment() {
        return mLoyaltyAdjustment;
    }

    @Override
    public String getName() {
        return NAME;
    }

}
