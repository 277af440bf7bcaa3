/*
 * Reads a request for alternate-technology payment data and writes it back out. Incoming JSON
 * first passes through CommerceTrigger, which sets the handle, the transaction context, the
 * currency, the amount and the payload. populateMessageFromJson then copies Technology,
 * Tech_Handle and the four Data fields into this object. For output, getAsJsonString rebuilds the
 * payload from those fields through the inner holder before the parent wraps it. generateResponse
 * answers with a TechAltPaymentResponse that carries this trigger's handle.
 */
package com.solralio.commerce.triggers;

import android.util.Log;

import com.solralio.commerce.entities.CpToJson;
import com.solralio.commerce.entities.Transaction;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This trigger is issued by the CP to request Tech Alt technology data and send it back in a response.
 */
public class TechAltPaymentRequest extends CommerceTrigger {
    private static final String TAG = TechAltPaymentRequest.class.getSimpleName();
    /**
     * The name of the Tech Alt payment trigger
     */
    public static final String NAME = "CP_SYSTEM_REQUESTS_TECH_ALT_PAYMENT";

    private String mAnswerToSelect;
    private String mHistoricalBytes;
    private String mApplicationData;
    private String mAid;
    private String mTechnology;
    private String mTechHandle;
    /**
     * An inner class that reads the enclosing request's getters, so each build reflects the field
     * values at the moment of serialization.
     */
    private TechAltPaymentHolder mTechAltPaymentHolder = new TechAltPaymentHolder();

    @Override
    public CommerceTrigger generateResponse() {
        TechAltPaymentResponse aTechAltPaymentResponse = new TechAltPaymentResponse();
        // Copying the handle ties the response to this request.
        aTechAltPaymentResponse.setHandle(getHandle());
        return aTechAltPaymentResponse;
    }

    public BigDecimal getTransactionAmount() {
        // The transaction is null until the message is parsed or a transaction is set, so both
        // amount and currency then fall back to null.
        final Transaction transaction = getTransaction();
        return transaction != null ? transaction.getAmount() : null;
    }

    public String getCurrency() {
        final Transaction transaction = getTransaction();
        return transaction != null ? transaction.getCurrency() : null;
    }

    @Override
    protected void populateMessageFromJson(JSONObject _jsonObject) {
        super.populateMessageFromJson(_jsonObject);
        JSONObject jsonObject = getJsonObject();
        // When the trigger was interrupted or had no Payload, the parent supplies an empty object,
        // and the optString defaults below then reset Technology and Tech_Handle to null.
        if(jsonObject == null) {
            return;
        }
        setTechnology(jsonObject.optString("Technology", null));
        setTechHandle(jsonObject.optString("Tech_Handle", null));
        JSONObject aData = jsonObject.optJSONObject("Data");
        // Without a Data object, the four data fields keep whatever values they held before.
        if(aData != null) {
            setAid(aData.optString("AID", null));
            setAnswerToSelect(aData.optString("AnswerToSelect", null));
            setHistoricalBytes(aData.optString("HistoricalBytes", null));
            setApplicationData(aData.optString("ApplicationData", null));
        }
    }

    private class TechAltPaymentHolder extends CpToJson {

        @Override
        protected  <CPEntityType extends CpToJson> CPEntityType buildFromCpJson(JSONObject jsonObject, CPEntityType baseObject) {
            return null;
        }

        @Override
        public JSONObject buildToCpJson() {
            JSONObject aJsonObject = new JSONObject();
            JSONObject aData = new JSONObject();
            try {
                // org.json drops a key whose value is null, so missing fields are left out of the
                // payload.
                aJsonObject.put("Currency", getCurrency());
                aJsonObject.put("Trans_Amount", getTransactionAmount());
                aJsonObject.put("Technology", getTechnology());
                aJsonObject.put("Tech_Handle", getTechHandle());
                // Data is attached before it is filled, which works because the parent object
                // keeps a reference to it, so the later puts still appear in the output.
                aJsonObject.put("Data", aData);
                aData.put("AID", getAid());
                aData.put("AnswerToSelect", getAnswerToSelect());
                aData.put("HistoricalBytes", getHistoricalBytes());
                aData.put("ApplicationData",  getApplicationData());
            } catch (JSONException e) {
                // On failure the partially filled object is still returned and used as the
                // payload.
                Log.w(TAG, "SDK Unable to put value into this object. " + e.getMessage());
            }

            return aJsonObject;
        }
    }

    @Override
    protected String getAsJsonString() {
        // Rebuilding just before the parent serializes means changes made through the setters
        // after parsing replace the payload that was parsed.
        setJsonObject(mTechAltPaymentHolder.buildToCpJson());
        return super.getAsJsonString();
    }

    public String getAid() {
        return mAid;
    }

    public String getAnswerToSelect() {
        return mAnswerToSelect;
    }

    public String getApplicationData() {
        return mApplicationData;
    }

    public String getHistoricalBytes() {
        return mHistoricalBytes;
    }

    @Override
    public String getName() {
        return NAME;
    }

    public String getTechHandle() {
        return mTechHandle;
    }

    public String getTechnology() {
        return mTechnology;
    }

    public void setAid(String mAid) {
        this.mAid = mAid;
    }

    public void setAnswerToSelect(String mAnswerToSelect) {
        this.mAnswerToSelect = mAnswerToSelect;
    }

    public void setApplicationData(String mApplicationData) {
        this.mApplicationData = mApplicationData;
    }

    public void setHistoricalBytes(String mHistoricalBytes) {
        this.mHistoricalBytes = mHistoricalBytes;
    }

    public void setTechHandle(String mTechHandle) {
        this.mTechHandle = mTechHandle;
    }

    public void setTechnology(String mTechnology) {
        this.mTechnology = mTechnology;
    }
}
