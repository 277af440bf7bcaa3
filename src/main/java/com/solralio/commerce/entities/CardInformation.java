/*
 * Holds the card fields the CP reports, with getters only, so within this class values arrive only
 * through buildFromCpJson. The presentation method is written as its enum name and read back by
 * matching that name.
 */
package com.solralio.commerce.entities;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The card of a payment, as far as the CP sees it.
 */
public class CardInformation extends CpToJson {

    /**
     * How the card was presented.
     */
    public enum PresentationMethod {
        MAGSTRIPE, CHIP, CONTACTLESS, MANUAL, FALLBACK
    }

    private String mBin;
    private String mPanHandle;
    private String mPanLast4;
    private PresentationMethod mPresentationMethod;

    public String getBin() {
        return mBin;
    }

    public String getPanHandle() {
        return mPanHandle;
    }

    public String getPanLast4() {
        return mPanLast4;
    }

    public PresentationMethod getPresentationMethod() {
        return mPresentationMethod;
    }

    @Override
    public JSONObject buildToCpJson() {
        final JSONObject jCard = new JSONObject();
        try {
            jCard.putOpt("BIN", mBin);
            jCard.putOpt("PAN_Handle", mPanHandle);
            jCard.putOpt("PAN_Last4", mPanLast4);
            // A null method leaves Presentation_Method out of the JSON, since putOpt skips null
            // values.
            jCard.putOpt("Presentation_Method", mPresentationMethod != null ? mPresentationMethod.name() : null);
        } catch (JSONException e) {
            // putOpt of strings does not fail.
        }
        return jCard;
    }

    @Override
    protected <CPEntityType extends CpToJson> CPEntityType buildFromCpJson(JSONObject obj,
            CPEntityType cpEntityType) {
        final CardInformation card = cpEntityType != null ? (CardInformation) cpEntityType : this;
        // The current value is the fallback, so a missing key keeps it; e.g. JSON with no BIN key
        // leaves mBin unchanged.
        card.mBin = obj.optString("BIN", card.mBin);
        card.mPanHandle = obj.optString("PAN_Handle", card.mPanHandle);
        card.mPanLast4 = obj.optString("PAN_Last4", card.mPanLast4);
        final String method = obj.optString("Presentation_Method", null);
        // The text is compared with each constant's name, case-sensitively; a missing or unknown
        // value such as "chip" matches none and keeps the previous method.
        for (PresentationMethod presentationMethod : PresentationMethod.values()) {
            if (presentationMethod.name().equals(method)) {
                card.mPresentationMethod = presentationMethod;
            }
        }
        return (CPEntityType) card;
    }
}
