/*
 * Models one payment and the outcome of its authorisation, and maps it to and from a CP JSON
 * object. writeToJson puts each set field under its CP key, and buildToCpJson wraps that in a
 * fresh object, logging instead of throwing on a JSONException. buildFromCpJson updates either the
 * given instance or this one, key by key. AuthorizationResult translates between its constants and
 * CP names, and only USER_CANCELLED has a CP name that differs from its own.
 */
package com.solralio.commerce.entities;

import android.util.Log;

import com.solralio.utilities.ConversionUtility;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A payment of a transaction and the result of its authorisation.
 */
public class Payment extends CpToJson {

    private static final String TAG = "Payment";

    /**
     * The result of an authorisation. The CP names USER_CANCELLED "ABORTED".
     */
    public enum AuthorizationResult {
        APPROVED, DECLINED, USER_CANCELLED, FAILED;

        /**
         * The match is exact and case-sensitive: "ABORTED" and "USER_CANCELLED" both give
         * USER_CANCELLED, "DECLINED" gives DECLINED, and "declined" or null gives null.
         */
        static AuthorizationResult findByCpName(String name) {
            if ("ABORTED".equals(name)) {
                return USER_CANCELLED;
            }
            for (AuthorizationResult result : values()) {
                if (result.name().equals(name)) {
                    return result;
                }
            }
            return null;
        }

        /**
         * The inverse used when writing, so a parsed "ABORTED" goes back out as "ABORTED".
         */
        String getCpName() {
            return this == USER_CANCELLED ? "ABORTED" : name();
        }
    }

    private String mTransactionType;
    private BigDecimal mPaymentAmount;
    private String mAuthCode;
    private AuthorizationResult mAuthResult;
    private String mAuthResponseText;
    private CardInformation mCardInformation;

    public String getTransactionType() {
        return mTransactionType;
    }

    public BigDecimal getPaymentAmount() {
        return mPaymentAmount;
    }

    public String getAuthCode() {
        return mAuthCode;
    }

    public AuthorizationResult getAuthResult() {
        return mAuthResult;
    }

    public String getAuthResponseText() {
        return mAuthResponseText;
    }

    public CardInformation getCardInformation() {
        return mCardInformation;
    }

    public void setCardInformation(CardInformation cardInformation) {
        mCardInformation = cardInformation;
    }

    /**
     * Puts the payment's fields into a CP JSON object, leaving out those that are not set.
     */
    public void writeToJson(JSONObject jsonObject) throws JSONException {
        jsonObject.putOpt("Trans_Type", mTransactionType);
        jsonObject.putOpt("Payment_Amount", ConversionUtility.convertToString(mPaymentAmount));
        jsonObject.putOpt("Auth_Code", mAuthCode);
        // A null result is passed on as null, which putOpt leaves out of the object.
        jsonObject.putOpt("Auth_Result", mAuthResult != null ? mAuthResult.getCpName() : null);
        jsonObject.putOpt("Auth_Response_Text", mAuthResponseText);
        // The card goes in as a nested object built by its own buildToCpJson; plain put is enough
        // because the null case is handled here.
        if (mCardInformation != null) {
            jsonObject.put("Card_Information", mCardInformation.buildToCpJson());
        }
    }

    @Override
    public JSONObject buildToCpJson() {
        final JSONObject jPayment = new JSONObject();
        try {
            writeToJson(jPayment);
        } catch (JSONException e) {
            Log.w(TAG, "SDK Unable to put value into this object. " + e.getMessage());
        }
        return jPayment;
    }

    @Override
    protected <CPEntityType extends CpToJson> CPEntityType buildFromCpJson(JSONObject obj,
            CPEntityType cpEntityType) {
        // Without a target, parsing fills this instance; a target of another entity type fails
        // this cast with a ClassCastException.
        final Payment payment = cpEntityType != null ? (Payment) cpEntityType : this;
        // A missing key leaves the current value as it was.
        payment.mTransactionType = obj.optString("Trans_Type", payment.mTransactionType);
        // The null fallback tells an absent key apart from a present one, so the amount is parsed
        // only when the key exists.
        final String amount = obj.optString("Payment_Amount", null);
        if (amount != null) {
            payment.mPaymentAmount = ConversionUtility.parseAmount(amount);
        }
        payment.mAuthCode = obj.optString("Auth_Code", payment.mAuthCode);
        final String result = obj.optString("Auth_Result", null);
        if (result != null) {
            // An unrecognised name clears the result instead of keeping the old one: for example,
            // "Auth_Result":"PENDING" makes findByCpName return null, so mAuthResult becomes null.
            payment.mAuthResult = AuthorizationResult.findByCpName(result);
        }
        payment.mAuthResponseText = obj.optString("Auth_Response_Text", payment.mAuthResponseText);
        final JSONObject card = obj.optJSONObject("Card_Information");
        if (card != null) {
            // The current card information is passed as the target, so the nested object is read
            // into it when one exists.
            payment.mCardInformation = buildFromCpJson(card, CardInformation.class, payment.mCardInformation);
        }
        return (CPEntityType) payment;
    }
}
