/*
 * Adapts a payment SDK Merchandise object to the BasketItem API. Every property read or write is
 * forwarded to the wrapped component in mPsdkComponent. BigDecimal values pass through
 * Util.getAsDecimal on the way in and through Util.getAsBigDecimal or Util.getAsPreparedBigDecimal
 * on the way out. Modifiers live on the component and are rewrapped as Modifier objects on every
 * read. buildToCpJson extends the parent's JSON with unit price, extended price and quantity, and
 * buildFromCpJson reads those keys back after the parent has filled the shared fields.
 */
package com.solralio.commerce.entities;

import android.util.Log;

import com.solralio.commerce.Util;
import com.solralio.utilities.ConversionUtility;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents Merchandise with all of its properties.
 */
public class Merchandise extends BasketItem {

    private static final String TAG = "Merchandise";

    /**
     * The only state this class holds; every accessor reads or writes through it, so two wrappers
     * holding the same component see each other's changes.
     */
    private com.solralio.payment_sdk.Merchandise mPsdkComponent;

    public Merchandise() {
        // Each default-constructed item gets its own new component from the SDK factory.
        setPsdkComp(com.solralio.payment_sdk.Merchandise.create());
    }

    public Merchandise(Merchandise merchandise) {
        // Shares the other item's component reference rather than copying it, so later setters on
        // either object change both.
        setPsdkComp(merchandise.getPsdkComp());
    }

    public Merchandise(com.solralio.payment_sdk.Merchandise psdkComp) {
        setPsdkComp(psdkComp);
    }

    @Override
    public void setBasketItemId(String id) {
        getPsdkComp().setBasketItemId(id);
    }

    @Override
    public String getBasketItemId() {
        return getPsdkComp().getBasketItemId();
    }

    @Override
    public void setSequence(int sequence) {
        getPsdkComp().setSequence(sequence);
    }

    @Override
    public int getSequence() {
        return getPsdkComp().getSequence();
    }

    @Override
    public void setDisplayOrder(int displayOrder) {
        getPsdkComp().setDisplayOrder(displayOrder);
    }

    @Override
    public int getDisplayOrder() {
        return getPsdkComp().getDisplayOrder();
    }

    @Override
    public void setDisplayLine(String displayLine) {
        getPsdkComp().setDisplayLine(displayLine);
    }

    @Override
    public String getDisplayLine() {
        return getPsdkComp().getDisplayLine();
    }

    @Override
    public void setName(String name) {
        getPsdkComp().setName(name);
    }

    @Override
    public String getName() {
        return getPsdkComp().getName();
    }

    @Override
    public void setDescription(String description) {
        getPsdkComp().setDescription(description);
    }

    @Override
    public String getDescription() {
        return getPsdkComp().getDescription();
    }

    @Override
    public void setSku(String sku) {
        getPsdkComp().setSku(sku);
    }

    @Override
    public String getSku() {
        return getPsdkComp().getSku();
    }

    @Override
    public void setUpc(String upc) {
        getPsdkComp().setUpc(upc);
    }

    @Override
    public String getUpc() {
        return getPsdkComp().getUpc();
    }

    @Override
    public void setAmount(BigDecimal amount) {
        getPsdkComp().setAmount(Util.getAsDecimal(amount));
    }

    @Override
    public BigDecimal getAmount() {
        return Util.getAsBigDecimal(getPsdkComp().getAmount());
    }

    @Override
    public void setTax(BigDecimal tax) {
        getPsdkComp().setTax(Util.getAsDecimal(tax));
    }

    @Override
    public BigDecimal getTax() {
        return Util.getAsBigDecimal(getPsdkComp().getTax());
    }

    @Override
    public boolean getRemoved() {
        return getPsdkComp().getRemoved();
    }

    @Override
    public void setAmountTotals(AmountTotals totals) {
        getPsdkComp().setAmounts(totals.getPsdkComp_AmountTotals());
    }

    @Override
    public AmountTotals getAmountTotals() {
        final com.solralio.payment_sdk.AmountTotals amts = getPsdkComp().getAmounts();
        // The supplier wraps the component's totals in a new AmountTotals; amts is final so the
        // lambda can capture it.
        return Util.getAsDeveloperSdk(amts, () -> new AmountTotals(amts));
    }

    // Merchandise-Specific Data
    public void setUnitPrice(BigDecimal unitPrice) {
        getPsdkComp().setUnitPrice(Util.getAsDecimal(unitPrice));
    }

    public BigDecimal getUnitPrice() {
        // Unit price and extended price are read back through Util.getAsPreparedBigDecimal,
        // whereas amount, tax, quantity and discount use Util.getAsBigDecimal.
        return Util.getAsPreparedBigDecimal(getPsdkComp().getUnitPrice());
    }

    public void setQuantity(int quantity) {
        // The int overload widens to BigDecimal first, e.g. 3 becomes 3 with scale 0, then takes
        // the same conversion path as the BigDecimal overload.
        getPsdkComp().setQuantity(Util.getAsDecimal(new BigDecimal(quantity)));
    }

    public void setQuantity(BigDecimal quantity) {
        getPsdkComp().setQuantity(Util.getAsDecimal(quantity));
    }

    public void setUnitOfMeasurement(String unitOfMeasurement) {
        getPsdkComp().setUnitOfMeasurement(unitOfMeasurement);
    }

    public BigDecimal getQuantity() {
        return Util.getAsBigDecimal(getPsdkComp().getQuantity());
    }

    public String getUnitOfMeasurement() {
        return getPsdkComp().getUnitOfMeasurement();
    }

    public void setExtendedPrice(BigDecimal extendedPrice) {
        getPsdkComp().setExtendedPrice(Util.getAsDecimal(extendedPrice));
    }

    public BigDecimal getExtendedPrice() {
        return Util.getAsPreparedBigDecimal(getPsdkComp().getExtendedPrice());
    }

    public void setDiscount(BigDecimal discount) {
        getPsdkComp().setDiscount(Util.getAsDecimal(discount));
    }

    public BigDecimal getDiscount() {
        return Util.getAsBigDecimal(getPsdkComp().getDiscount());
    }

    public Modifier[] getModifiers() {
        // Returns a new array built from a fresh list, so changing it does not alter the attached
        // modifiers; use attachModifier or removeModifier for that.
        ArrayList<Modifier> modifiers = getModifierList();
        return modifiers.toArray(new Modifier[modifiers.size()]);
    }

    public boolean attachModifier(Modifier newModifier) {
        // Hands the modifier's underlying component to the SDK and returns the SDK's boolean
        // result unchanged.
        return getPsdkComp().attachModifier(newModifier.getPsdkComp_Modifier());
    }

    public boolean removeModifier(Modifier modifier) {
        return getPsdkComp().removeModifier(modifier.getPsdkComp_Modifier());
    }

    ArrayList<Modifier> getModifierList() {

        // Each call wraps every SDK modifier in a new Modifier, so wrappers differ between calls
        // while sharing the same components; an empty SDK list yields an empty result.
        List<com.solralio.payment_sdk.Modifier> psdkModifiers = getPsdkComp().getModifiers();
        ArrayList<Modifier> sdkModifiers = new ArrayList<>();
        for(com.solralio.payment_sdk.Modifier psdkModifier : psdkModifiers) {
            sdkModifiers.add(new Modifier(psdkModifier));
        }
        return sdkModifiers;
    }

    public void update(Merchandise merchandise) {
        // Delegates entirely to the SDK component's update, passing the other item's component.
        getPsdkComp().update(merchandise.getPsdkComp());
    }

    public void merge(Merchandise updatedVersion, boolean acceptAll) {
    }

    @Override
    public JSONObject buildToCpJson() {
        // Starts from the parent's JSON so the shared basket fields are included; putOpt leaves a
        // key out when its value is null.
        final JSONObject jItem = super.buildToCpJson();
        try {
            jItem.putOpt("Unit_Price", ConversionUtility.convertToString(getUnitPrice()));
            jItem.putOpt("Extended_Price", ConversionUtility.convertToString(getExtendedPrice()));
            // Quantity goes in as a BigDecimal number, not as a converted string as the two prices
            // do.
            jItem.putOpt("Quantity", getQuantity());
        } catch (JSONException e) {
            // On failure the object is still returned, with whatever keys were added before the
            // error.
            Log.w(TAG, "SDK Unable to put value into this object. " + e.getMessage());
        }
        return jItem;
    }

    @Override
    protected <CPEntityType extends CpToJson> CPEntityType buildFromCpJson(JSONObject obj,
            CPEntityType cpEntityType) {
        // The parent fills the shared fields into the caller's target when one is given, otherwise
        // into this object; the cast requires that target to be a Merchandise.
        Merchandise merchandise = super
                .buildFromCpJson(obj, cpEntityType != null ? (Merchandise) cpEntityType : this);

        // optString with a null default means an absent key leaves the current value untouched
        // instead of clearing it.
        String temp = obj.optString("Unit_Price", null);
        if (temp != null) {
            merchandise.setUnitPrice(ConversionUtility.parseAmount(temp));
        }
        temp = obj.optString("Extended_Price", null);
        if (temp != null) {
            merchandise.setExtendedPrice(ConversionUtility.parseAmount(temp));
        }
        // Quantity is written as a number, so optString yields its text form, e.g. 2.5 becomes
        // "2.5" and then BigDecimal 2.5; text that is not a number is logged and skipped, keeping
        // the old quantity.
        temp = obj.optString("Quantity", null);
        if (temp != null) {
            try {
                merchandise.setQuantity(new BigDecimal(temp));
            } catch (NumberFormatException nfe) {
                Log.w(TAG, "Quantity can not be parsed: " + nfe.getMessage());
            }
        }
        // Unchecked cast back to the caller's type; it holds when the target passed in was a
        // Merchandise or was null.
        return (CPEntityType) merchandise;
    }

    private com.solralio.payment_sdk.Merchandise getPsdkComp() {
        return mPsdkComponent;
    }

    private void setPsdkComp(com.solralio.payment_sdk.Merchandise psdkComp) {
        this.mPsdkComponent = psdkComp;
    }

    /**
     * Public view of the same component for code outside this class; it returns the live
     * reference, so changes made through it show up here.
     */
    public com.solralio.payment_sdk.Merchandise getPsdkComp_Merchandise() {
        return mPsdkComponent;
    }
}
