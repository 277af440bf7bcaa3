/*
 * Subclasses supply the fields through the abstract getters and setters. buildToCpJson reads them
 * into a fresh JSONObject, and buildFromCpJson writes parsed values back through the setters, so
 * both directions work for any subclass. Amount and tax pass through ConversionUtility. getRemoved
 * and the amount totals take no part in either direction of the JSON.
 */
package com.solralio.commerce.entities;

import android.util.Log;

import com.solralio.utilities.ConversionUtility;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An item of the basket: merchandise, modifier or offer. Maps the fields they share to and from
 * CP JSON.
 */
public abstract class BasketItem extends CpToJson {

    private static final String TAG = "BasketItem";

    public abstract void setBasketItemId(String id);

    public abstract String getBasketItemId();

    public abstract void setSequence(int sequence);

    public abstract int getSequence();

    public abstract void setDisplayOrder(int displayOrder);

    public abstract int getDisplayOrder();

    public abstract void setDisplayLine(String displayLine);

    public abstract String getDisplayLine();

    public abstract void setName(String name);

    public abstract String getName();

    public abstract void setDescription(String description);

    public abstract String getDescription();

    public abstract void setSku(String sku);

    public abstract String getSku();

    public abstract void setUpc(String upc);

    public abstract String getUpc();

    public abstract void setAmount(BigDecimal amount);

    public abstract BigDecimal getAmount();

    public abstract void setTax(BigDecimal tax);

    public abstract BigDecimal getTax();

    public abstract boolean getRemoved();

    public abstract void setAmountTotals(AmountTotals totals);

    public abstract AmountTotals getAmountTotals();

    @Override
    public JSONObject buildToCpJson() {
        final JSONObject jItem = new JSONObject();
        try {
            // putOpt leaves a key out when its value is null.
            jItem.putOpt("Basket_Item_Id", getBasketItemId());
            // Sequence and Display_Order are ints, so put always writes them, 0 included, unlike
            // the optional string keys.
            jItem.put("Sequence", getSequence());
            jItem.put("Display_Order", getDisplayOrder());
            jItem.putOpt("Display_Line", getDisplayLine());
            jItem.putOpt("Name", getName());
            jItem.putOpt("Description", getDescription());
            jItem.putOpt("Sku", getSku());
            jItem.putOpt("Upc", getUpc());
            jItem.putOpt("Amount", ConversionUtility.convertToString(getAmount()));
            jItem.putOpt("Tax", ConversionUtility.convertToString(getTax()));
        } catch (JSONException e) {
            // On a JSONException only a warning is logged, and jItem is still returned holding the
            // keys put before the failing one.
            Log.w(TAG, "SDK Unable to put value into this object. " + e.getMessage());
        }
        return jItem;
    }

    @Override
    protected <CPEntityType extends CpToJson> CPEntityType buildFromCpJson(JSONObject obj,
            CPEntityType cpEntityType) {
        // When no target is passed, this item is filled; otherwise the given item is, so one call
        // can fill another BasketItem.
        final BasketItem item = cpEntityType != null ? (BasketItem) cpEntityType : this;
        // A missing key leaves the current value as it was.
        String temp = obj.optString("Basket_Item_Id", null);
        if (temp != null) {
            item.setBasketItemId(temp);
        }
        // has is checked first because optInt gives 0 for a missing key, which would overwrite the
        // current value; e.g. JSON without Sequence keeps a sequence of 5 at 5, while a present
        // but non-numeric value still sets 0.
        if (obj.has("Sequence")) {
            item.setSequence(obj.optInt("Sequence"));
        }
        // Same presence check as Sequence, for the same reason.
        if (obj.has("Display_Order")) {
            item.setDisplayOrder(obj.optInt("Display_Order"));
        }
        temp = obj.optString("Display_Line", null);
        if (temp != null) {
            item.setDisplayLine(temp);
        }
        temp = obj.optString("Name", null);
        if (temp != null) {
            item.setName(temp);
        }
        temp = obj.optString("Description", null);
        if (temp != null) {
            item.setDescription(temp);
        }
        temp = obj.optString("Sku", null);
        if (temp != null) {
            item.setSku(temp);
        }
        temp = obj.optString("Upc", null);
        if (temp != null) {
            item.setUpc(temp);
        }
        // Amount and Tax come in as strings and are turned into BigDecimal by
        // ConversionUtility.parseAmount before reaching the setter.
        temp = obj.optString("Amount", null);
        if (temp != null) {
            item.setAmount(ConversionUtility.parseAmount(temp));
        }
        temp = obj.optString("Tax", null);
        if (temp != null) {
            item.setTax(ConversionUtility.parseAmount(temp));
        }
        return (CPEntityType) item;
    }
}
