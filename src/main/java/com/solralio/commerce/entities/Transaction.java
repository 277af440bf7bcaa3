/*
 * Holds a transaction's id, currency and amount and maps them to and from a CP JSON object under
 * "Trans_Id", "Currency" and "Trans_Amount". buildToCpJson writes through putOpt, so null values
 * get no key, and logs instead of throwing on a JSONException. buildFromCpJson fills either the
 * passed instance or this one through the setters. Amounts travel as strings, written by
 * ConversionUtility.convertToString and read by ConversionUtility.parseAmount.
 */
package com.solralio.commerce.entities;

import android.util.Log;

import com.solralio.utilities.ConversionUtility;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The transaction a trigger belongs to: its id, currency and amount.
 */
public class Transaction extends CpToJson {

    private static final String TAG = "Transaction";

    private String mTransactionId;
    private String mCurrency;
    private BigDecimal mAmount;

    public String getTransactionId() {
        return mTransactionId;
    }

    public void setTransactionId(String transactionId) {
        mTransactionId = transactionId;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public void setCurrency(String currency) {
        mCurrency = currency;
    }

    public BigDecimal getAmount() {
        return mAmount;
    }

    public void setAmount(BigDecimal amount) {
        mAmount = amount;
    }

    /**
     * Gives the same result as buildToCpJson: a new JSONObject on each call, so editing it does
     * not change this transaction.
     */
    public JSONObject getAsJsonObject() {
        return buildToCpJson();
    }

    @Override
    public JSONObject buildToCpJson() {
        final JSONObject jTransaction = new JSONObject();
        try {
            jTransaction.putOpt("Trans_Id", getTransactionId());
            jTransaction.putOpt("Currency", getCurrency());
            jTransaction.putOpt("Trans_Amount", ConversionUtility.convertToString(getAmount()));
        } catch (JSONException e) {
            Log.w(TAG, "SDK Unable to put value into this object. " + e.getMessage());
        }
        return jTransaction;
    }

    @Override
    protected <CPEntityType extends CpToJson> CPEntityType buildFromCpJson(JSONObject obj,
            CPEntityType cpEntityType) {
        // With no target, the values are read into this instance; a target of another type fails
        // the cast.
        final Transaction transaction = cpEntityType != null ? (Transaction) cpEntityType : this;
        // A missing key leaves the current value as it was.
        String temp = obj.optString("Trans_Id", null);
        if (temp != null) {
            transaction.setTransactionId(temp);
        }
        temp = obj.optString("Currency", null);
        if (temp != null) {
            transaction.setCurrency(temp);
        }
        temp = obj.optString("Trans_Amount", null);
        if (temp != null) {
            // The string is parsed into a BigDecimal before it is stored, which mirrors how
            // buildToCpJson writes it.
            transaction.setAmount(ConversionUtility.parseAmount(temp));
        }
        return (CPEntityType) transaction;
    }
}
