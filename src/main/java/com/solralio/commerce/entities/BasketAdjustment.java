package com.solralio.commerce.entities;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An adjustment of the basket: whether it was adjusted, and the merchandise and offers it now
 * holds.
 */
public class BasketAdjustment extends CpToJson {

    private static final String TAG = "BasketAdjustment";

    private boolean mBasketAdjusted;
    private List<Merchandise> mMerchandise = new ArrayList<>();
    private List<Offer> mOffers = new ArrayList<>();

    public boolean getBasketAdjusted() {
        return mBasketAdjusted;
    }

    public void setBasketAdjusted(boolean basketAdjusted) {
        mBasketAdjusted = basketAdjusted;
    }

    /**
     * The adjusted merchandise; add to or remove from this list to change it.
     */
    public List<Merchandise> getMerchandise() {
        return mMerchandise;
    }

    /**
     * The offers applied to the basket; add to or remove from this list to change them.
     */
    public List<Offer> getOffers() {
        return mOffers;
    }

    @Override
    public JSONObject buildToCpJson() {
        final JSONObject jAdjustment = new JSONObject();
        try {
            jAdjustment.put("Basket_Adjusted", mBasketAdjusted);
            jAdjustment.put("Merchandise", buildToCpJsonArray(mMerchandise));
            jAdjustment.put("Offers", buildToCpJsonArray(mOffers));
        } catch (JSONException e) {
            Log.w(TAG, "SDK Unable to put value into this object. " + e.getMessage());
        }
        return jAdjustment;
    }

    @Override
    protected <CPEntityType extends CpToJson> CPEntityType buildFromCpJson(JSONObject obj,
            CPEntityType cpEntityType) {
        final BasketAdjustment adjustment = cpEntityType != null ? (BasketAdjustment) cpEntityType : this;
        adjustment.mBasketAdjusted = obj.optBoolean("Basket_Adjusted", false);
        adjustment.mMerchandise = buildFromCpJsonArray(obj.optJSONArray("Merchandise"), Merchandise.class);
        adjustment.mOffers = buildFromCpJsonArray(obj.optJSONArray("Offers"), Offer.class);
        return (CPEntityType) adjustment;
    }
}
