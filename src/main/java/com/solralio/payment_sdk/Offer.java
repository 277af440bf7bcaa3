/*
 * Adds offer data to the shared basket-line fields: ids, a type, refund and combine flags, a
 * percent discount and a fixed discount, merchant and product codes, a QR code and the id of the
 * basket line the offer refers to. Instances come from create() and are filled through setters
 * that store whatever they are given, nulls included, with no checks between fields.
 */
package com.solralio.payment_sdk;

/** An offer (coupon, discount, loyalty) in the basket. */
public class Offer extends BasketItemComponent {

    private String mOfferId;
    private String mProgramId;
    /**
     * The only field here with an initial value that is not the default; setOfferType(null) still
     * stores null, so getOfferType can return null.
     */
    private OfferType mOfferType = OfferType.MERCHANT_COUPON;
    /**
     * Both flags are false until set.
     */
    private boolean mOfferRefundable;
    private boolean mOfferCombinable;
    /**
     * The percent and fixed discounts are independent: either, both or neither may be set, and
     * nothing here combines them.
     */
    private Decimal mOfferPercentDiscount;
    private Decimal mOfferDiscount;
    private String mMerchantOfferCode;
    private String mProductCode;
    private String mAssociatedProductCode;
    private String mSpecialProductCode;
    private String mQrCode;
    /**
     * A basket item id kept as a plain string; nothing here checks that a line with that id
     * exists.
     */
    private String mReferenceBasketLineItemId;

    /**
     * Same as new Offer(); the implicit public constructor remains available as well.
     */
    public static Offer create() {
        return new Offer();
    }

    public String getOfferId() { return mOfferId; }

    public void setOfferId(String offerId) { mOfferId = offerId; }

    public String getProgramId() { return mProgramId; }

    public void setProgramId(String programId) { mProgramId = programId; }

    public OfferType getOfferType() { return mOfferType; }

    public void setOfferType(OfferType offerType) { mOfferType = offerType; }

    public boolean getOfferRefundable() { return mOfferRefundable; }

    public void setOfferRefundable(boolean offerRefundable) { mOfferRefundable = offerRefundable; }

    public boolean getOfferCombinable() { return mOfferCombinable; }

    public void setOfferCombinable(boolean offerCombinable) { mOfferCombinable = offerCombinable; }

    public Decimal getOfferPercentDiscount() { return mOfferPercentDiscount; }

    public void setOfferPercentDiscount(Decimal offerPercentDiscount) { mOfferPercentDiscount = offerPercentDiscount; }

    public Decimal getOfferDiscount() { return mOfferDiscount; }

    public void setOfferDiscount(Decimal offerDiscount) { mOfferDiscount = offerDiscount; }

    public String getMerchantOfferCode() { return mMerchantOfferCode; }

    public void setMerchantOfferCode(String merchantOfferCode) { mMerchantOfferCode = merchantOfferCode; }

    public String getProductCode() { return mProductCode; }

    public void setProductCode(String productCode) { mProductCode = productCode; }

    public String getAssociatedProductCode() { return mAssociatedProductCode; }

    public void setAssociatedProductCode(String associatedProductCode) { mAssociatedProductCode = associatedProductCode; }

    public String getSpecialProductCode() { return mSpecialProductCode; }

    public void setSpecialProductCode(String specialProductCode) { mSpecialProductCode = specialProductCode; }

    public String getQrCode() { return mQrCode; }

    public void setQrCode(String qrCode) { mQrCode = qrCode; }

    public String getReferenceBasketLineItemId() { return mReferenceBasketLineItemId; }

    public void setReferenceBasketLineItemId(String referenceBasketLineItemId) { mReferenceBasketLineItemId = referenceBasketLineItemId; }
}
