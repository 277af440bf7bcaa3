/*
 * Adapts a payment SDK Offer object to the BasketItem API, forwarding shared basket fields and
 * offer fields to the wrapped component with BigDecimal values converted through Util. Offer type
 * is exposed as the int ordinal of the local OfferType enum. That enum is mapped to and from the
 * SDK's OfferType by explicit switches, so the int ids depend on constant order. buildToCpJson
 * writes only offer keys into a new object. buildFromCpJson first lets the parent fill the shared
 * fields, then reads the offer keys, reusing Offer_Description for the base description.
 */
package com.solralio.commerce.entities;

import android.util.Log;

import com.solralio.commerce.Util;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents Offer with all of its properties.
 */
public class Offer extends BasketItem {

    private static final String TAG = "Offer";

    /**
     * The only state this class holds; every accessor, including the offer type, reads or writes
     * through it.
     */
    private com.solralio.payment_sdk.Offer mPsdkComponent;

    public Offer() {
        setPsdkComp(com.solralio.payment_sdk.Offer.create());
    }

    public Offer(Offer offer) {
        // Shares the source offer's component rather than copying it, so edits through either
        // wrapper affect both.
        setPsdkComp(offer.getPsdkComp());
    }

    public Offer(com.solralio.payment_sdk.Offer psdkComp) {
        setPsdkComp(psdkComp);
    }

    public void merge(Offer updatedVersion, boolean acceptAll) {
    }

    public enum OfferType {
        /**
         * Constant order is the public int id used by getOfferType, setOfferType(int) and
         * findById: MERCHANT_COUPON is 0 through TRANSACTION_DISCOUNT at 5, so inserting or
         * reordering constants changes the meaning of stored ids.
         */
        MERCHANT_COUPON, MANUFACTURER_COUPON, OTHER_COUPON, PRODUCT_DISCOUNT, LOYALTY_CARD, TRANSACTION_DISCOUNT;

        public static Offer.OfferType findById(final int id) {
            // Bounds-checks before indexing values(), e.g. 5 gives TRANSACTION_DISCOUNT while 6 or
            // -1 gives null instead of throwing.
            return id >= 0 && id < Offer.OfferType.values().length ? Offer.OfferType.values()[id] : null;
        }

        public static Offer.OfferType findByName(final String name) {
            // Exact, case-sensitive match on the constant name, e.g. "LOYALTY_CARD" matches but
            // "loyalty_card" returns null; a null name also returns null.
            if (name != null) {
                for (final Offer.OfferType offerType : Offer.OfferType.values()) {
                    if (offerType.name().equals(name)) {
                        return offerType;
                    }
                }
            }
            return null;
        }


        static com.solralio.payment_sdk.OfferType convertToPaymentSdk(Offer.OfferType offerType) {
            // The argument must not be null, since switching on a null enum throws
            // NullPointerException.
            switch (offerType) {
                case MERCHANT_COUPON:
                    return com.solralio.payment_sdk.OfferType.MERCHANT_COUPON;
                case MANUFACTURER_COUPON:
                    return com.solralio.payment_sdk.OfferType.MANUFACTURER_COUPON;
                case OTHER_COUPON:
                    return com.solralio.payment_sdk.OfferType.OTHER_COUPON;
                case PRODUCT_DISCOUNT:
                    return com.solralio.payment_sdk.OfferType.PRODUCT_DISCOUNT;
                case LOYALTY_CARD:
                    return com.solralio.payment_sdk.OfferType.LOYALTY_CARD;
                case TRANSACTION_DISCOUNT:
                    return com.solralio.payment_sdk.OfferType.TRANSACTION_DISCOUNT;
            }
            // The trailing return is needed because the switch has no default; with every constant
            // handled, it is reached only if a constant is added without a case.
            return com.solralio.payment_sdk.OfferType.MERCHANT_COUPON;
        }

        static Offer.OfferType convertFromPaymentSdk(com.solralio.payment_sdk.OfferType offerType) {
            // Same null rule as above; any SDK value not listed falls through to MERCHANT_COUPON
            // below.
            switch (offerType) {
                case MERCHANT_COUPON:
                    return Offer.OfferType.MERCHANT_COUPON;
                case MANUFACTURER_COUPON:
                    return Offer.OfferType.MANUFACTURER_COUPON;
                case OTHER_COUPON:
                    return Offer.OfferType.OTHER_COUPON;
                case PRODUCT_DISCOUNT:
                    return Offer.OfferType.PRODUCT_DISCOUNT;
                case LOYALTY_CARD:
                    return Offer.OfferType.LOYALTY_CARD;
                case TRANSACTION_DISCOUNT:
                    return Offer.OfferType.TRANSACTION_DISCOUNT;
            }
            return Offer.OfferType.MERCHANT_COUPON;
        }
    }

    //Basket Item Specific Getter and Setters - Start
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
        return Util.getAsDeveloperSdk(amts, () -> new AmountTotals(amts));
    }
    //Basket Item Specific Getter and Setters - End

    // Offer specific getters and Setters - Start
    public String getOfferId() {
        return getPsdkComp().getOfferId();
    }

    public void setOfferId(String offerId) {
        getPsdkComp().setOfferId(offerId);
    }

    public int getOfferType() {
        // Maps the SDK type to the local enum and returns its ordinal, e.g. an SDK LOYALTY_CARD
        // gives 4.
        return Offer.OfferType.convertFromPaymentSdk(getPsdkComp().getOfferType()).ordinal();
    }

    public void setOfferType(int offerTypeID) {
        // Ids outside 0 to 5 return early, leaving the current type unchanged, e.g. 7 does
        // nothing.
        Offer.OfferType offerType = Offer.OfferType.findById(offerTypeID);
        if (offerType == null) {
            return;
        }
        getPsdkComp().setOfferType(Offer.OfferType.convertToPaymentSdk(offerType));
    }

    public void setOfferType(Offer.OfferType offerType) {
        // A null argument reaches convertToPaymentSdk and throws NullPointerException there.
        getPsdkComp().setOfferType(Offer.OfferType.convertToPaymentSdk(offerType));
    }

    public boolean getOfferRefundable() {
        return getPsdkComp().getOfferRefundable();
    }

    public void setOfferRefundable(boolean offerRefundable) {
        getPsdkComp().setOfferRefundable(offerRefundable);
    }

    public boolean getOfferCombinable() {
        return getPsdkComp().getOfferCombinable();
    }

    public void setOfferCombinable(boolean offerCombinable) {
        getPsdkComp().setOfferCombinable(offerCombinable);
    }

    public BigDecimal getOfferPercentDiscount() {
        return Util.getAsBigDecimal(getPsdkComp().getOfferPercentDiscount());
    }

    public void setOfferPercentDiscount(BigDecimal offerPercentDiscount) {
        getPsdkComp().setOfferPercentDiscount(Util.getAsDecimal(offerPercentDiscount));
    }

    public BigDecimal getOfferDiscount() {
        return Util.getAsBigDecimal(getPsdkComp().getOfferDiscount());
    }

    public void setOfferDiscount(BigDecimal offerDiscount) {
        getPsdkComp().setOfferDiscount(Util.getAsDecimal(offerDiscount));
    }

    public String getProgramId() {
        return getPsdkComp().getProgramId();
    }

    public void setProgramId(String programId) {
        getPsdkComp().setProgramId(programId);
    }

    public String getMerchantOfferCode() {
        return getPsdkComp().getMerchantOfferCode();
    }

    public void setMerchantOfferCode(String merchantOfferCode) {
        getPsdkComp().setMerchantOfferCode(merchantOfferCode);
    }

    public String getProductCode() {
        return getPsdkComp().getProductCode();
    }

    public void setProductCode(String productCode) {
        getPsdkComp().setProductCode(productCode);
    }

    public String getAssociatedProductCode() {
        return getPsdkComp().getAssociatedProductCode();
    }

    public void setAssociatedProductCode(String associatedProductCode) {
        getPsdkComp().setAssociatedProductCode(associatedProductCode);
    }

    public String getSpecialProductCode() {
        return getPsdkComp().getSpecialProductCode();
    }

    public void setSpecialProductCode(String specialProductCode) {
        getPsdkComp().setSpecialProductCode(specialProductCode);
    }

    /**
     * The QR code and the reference line item id live only on the component; neither JSON method
     * reads or writes them.
     */
    public String getQrCode() {
        return getPsdkComp().getQrCode();
    }

    public void setQrCode(String qrCode) {
        getPsdkComp().setQrCode(qrCode);
    }

    public String getReferenceBasketLineItemId() {
        return getPsdkComp().getReferenceBasketLineItemId();
    }

    public void setReferenceBasketLineItemId(String referenceBasketLineItemId) {
        getPsdkComp().setReferenceBasketLineItemId(referenceBasketLineItemId);
    }
    // Offer specific getters and Setters - End

    // this method maps only offer related fields
    @Override
    public JSONObject buildToCpJson() {
        // Builds a fresh object without calling the parent, so shared basket fields other than the
        // description are not written here.
        final JSONObject jOffer = new JSONObject();

        try {
            // put with a null value leaves the key out, so unset string fields do not appear in
            // the output.
            jOffer.put("Offer_Id", getOfferId());
            jOffer.put("Program_Id", getProgramId());
            // Turns the ordinal back into its enum to write the name, e.g. 2 becomes
            // "OTHER_COUPON"; a null result writes no key.
            Offer.OfferType offerType = Offer.OfferType.findById(getOfferType());
            jOffer.put("Offer_Type", offerType != null ? offerType.name() : null);
            jOffer.put("Offer_Description", getDescription());
            jOffer.put("Offer_Refundable", getOfferRefundable());
            jOffer.put("Offer_Combinable", getOfferCombinable());
            // Percent discount is written as a double, e.g. 12.5, while Offer_Discount below is
            // written as the BigDecimal itself.
            jOffer.put("Offer_Percent_Discount", getOfferPercentDiscount() != null ? getOfferPercentDiscount().doubleValue() : null);
            jOffer.put("Offer_Discount", getOfferDiscount());
            jOffer.put("Merchant_Offer_Code", getMerchantOfferCode());
            jOffer.put("Product_Code", getProductCode());
            jOffer.put("Associated_Product_Code", getAssociatedProductCode());
            jOffer.put("Special_Product_Code", getSpecialProductCode());
        } catch (JSONException e) {
            // On failure the object is still returned, with whatever keys were added before the
            // error.
            Log.w(TAG, "SDK Unable to put value into this object. " + e.getMessage());
        }
        return jOffer;
    }

    @Override
    protected <CPEntityType extends CpToJson> CPEntityType buildFromCpJson(JSONObject obj, CPEntityType cpEntityType) {
        // The parent fills the shared fields into the caller's target when one is given, otherwise
        // into this object; the cast requires that target to be an Offer.
        Offer offer = super
                .buildFromCpJson(obj, cpEntityType != null ? (Offer) cpEntityType : this);

        //Offer Related Fields
        String temp = obj.optString("Offer_Id", null);
        // optString with a null default means an absent key leaves the current value as it was.
        if (temp != null) {
            offer.setOfferId(temp);
        }
        temp = obj.optString("Program_Id", null);
        if (temp != null) {
            offer.setProgramId(temp);
        }
        temp = obj.optString("Offer_Type", null);
        if (temp != null) {
            // A name that matches no constant is ignored, keeping the current type.
            Offer.OfferType offerType = Offer.OfferType.findByName(temp);
            if (offerType != null) {
                offer.setOfferType(offerType);
            }
        }
        temp = obj.optString("Offer_Description", null);
        if (temp != null) {
            offer.setDescription(temp);
        }
        // Unlike the string fields, a missing boolean key does not keep the old value: optBoolean
        // falls back to false and the setter always runs.
        offer.setOfferRefundable(obj.optBoolean("Offer_Refundable", false));
        offer.setOfferCombinable(obj.optBoolean("Offer_Combinable", false));
        temp = obj.optString("Offer_Percent_Discount", null);
        if (temp != null) {
            // The text must be numeric, because a NumberFormatException from new BigDecimal is not
            // caught here and leaves the method; e.g. a written 12.5 reads back as "12.5" and then
            // as BigDecimal 12.5.
            offer.setOfferPercentDiscount(new BigDecimal(temp));
        }
        temp = obj.optString("Offer_Discount", null);
        if (temp != null) {
            offer.setOfferDiscount(new BigDecimal(temp));
        }
        temp = obj.optString("Merchant_Offer_Code", null);
        if (temp != null) {
            offer.setMerchantOfferCode(temp);
        }
        temp = obj.optString("Product_Code", null);
        if (temp != null) {
            offer.setProductCode(temp);
        }
        temp = obj.optString("Associated_Product_Code", null);
        if (temp != null) {
            offer.setAssociatedProductCode(temp);
        }
        temp = obj.optString("Special_Product_Code", null);
        if (temp != null) {
            offer.setSpecialProductCode(temp);
        }

        // Unchecked cast back to the caller's type; it holds when the target passed in was an
        // Offer or was null.
        return (CPEntityType) offer;
    }

    private com.solralio.payment_sdk.Offer getPsdkComp() {
        return mPsdkComponent;
    }

    private void setPsdkComp(com.solralio.payment_sdk.Offer psdkComp) {
        this.mPsdkComponent = psdkComp;
    }

    public com.solralio.payment_sdk.Offer getPsdkComp_Offer() {
        // Public view of the live component for code outside this class, so changes made through
        // it show up here.
        return mPsdkComponent;
    }
}
