/*
 * Keeps the basket's loyalty offers as one list and turns it into, or reads it back from, a CP
 * JSON object whose single key "Offers" holds an array. buildToCpJson writes the list through the
 * base class's array helper and logs any JSONException instead of throwing it. buildFromCpJson
 * fills either the instance passed in or this one.
 */
package com.solralio.commerce.entities;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The loyalty offers granted to the basket.
 */
public class LoyaltyAdjustment extends CpToJson {

    private static final String TAG = "LoyaltyAdjustment";

    private List<Offer> mOffers = new ArrayList<>();

    /**
     * The loyalty offers; add to or remove from this list to change them.
     */
    public List<Offer> getOffers() {
        // The live list is returned, not a copy, so edits made by callers show up in the next
        // buildToCpJson.
        return mOffers;
    }

    @Override
    public JSONObject buildToCpJson() {
        final JSONObject jAdjustment = new JSONObject();
        try {
            jAdjustment.put("Offers", buildToCpJsonArray(mOffers));
        } catch (JSONException e) {
            Log.w(TAG, "SDK Unable to put value into this object. " + e.getMessage());
        }
        return jAdjustment;
    }

    @Override
    protected <CPEntityType extends CpToJson> CPEntityType buildFromCpJson(JSONObject obj,
            CPEntityType cpEntityType) {
        final LoyaltyAdjustment adjustment = cpEntityType != null ? (LoyaltyAdjustment) cpEntityType : this;
        // The list is replaced, not merged, so offers added before parsing are dropped.
        adjustment.mOffers = buildFromCpJsonArray(obj.optJSONArray("Offers"), Offer.class);
        return (CPEntityType) adjustment;
    }
}
