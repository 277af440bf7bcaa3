package com.solralio.commerce.triggers;

import com.solralio.commerce.entities.BasketAdjustment;

import org.json.JSONObject;

public class BasketAdjustmentResponse extends CommerceTrigger {

    /**
     * The name of the basket adjustment message
     */
    public static final String NAME = "CP_SYSTEM_RECEIVES_BASKET_ADJUSTMENT";

    private BasketAdjustment mBasketAdjustment;

    @Override
    protected void populateMessageFromJson(JSONObject _jsonObject) {
        super.populateMessageFromJson(_jsonObject);

        mBasketAdjustment = BasketAdjustment.buildFromCpJson(getJsonObject(),
                BasketAdjustment.class, mBasketAdjustment);
    }

    /**
     * Sets the {@link BasketAdjustment} for the response message
     *
     * @param basketAdjustment Contains the adjustments to make.  This can be null, in which
     *                         case an adjustment marked as not adjusted is sent.
     */
    public void setBasketAdjustment(BasketAdjustment basketAdjustment) {
        mBasketAdjustment = basketAdjustment;

        // Null input is replaced by an explicit "not adjusted" adjustment. After this call the
        // payload is always rebuilt and getBasketAdjustment() does not return null.
        if (mBasketAdjustment == null) {
            mBasketAdjustment = new BasketAdjustment();
            mBasketAdjustment.setBasketAdjusted(false);
        }

        setJsonObject(mBasketAdjustment.buildToCpJson());
    }

    @Override
    public CommerceTrigger generateResponse() {
        return null;
    }

    public BasketAdjustment getBasketAdjustment() {
        return mBasketAdjustment;
    }

    @Override
    public String getName() {
        return NAME;
    }

}
