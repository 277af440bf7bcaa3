package com.solralio.commerce.entities;

/**
 * Represents a Merchant with all of its properties.
 */
public class Merchant {

    /**
     * The component is set once in the constructor, and no public setter exists, so this wrapper
     * is read-only.
     */
    private com.solralio.payment_sdk.Merchant mPsdkComponent;

    public Merchant(com.solralio.payment_sdk.Merchant merchant) {
        setPsdkComp(merchant);
    }

    /**
     * Retrieves the id of the merchant.
     *
     * @return id of the merchant.
     */
    public String getMerchantId() {
        // The merchant id is the component's record id.
        return getPsdkComp().getRecordId();
    }

    /**
     * Retrieves the name of the merchant.
     *
     * @return name of the merchant.
     */
    public String getMerchantName() {
        return getPsdkComp().getMerchantName();
    }

    /**
     * Retrieves the address of the merchant.
     *
     * @return address of the merchant.
     */
    public String getMerchantAddress() {
        return getPsdkComp().getMerchantAddress();
    }


    private com.solralio.payment_sdk.Merchant getPsdkComp() {
        return mPsdkComponent;
    }

    private void setPsdkComp(com.solralio.payment_sdk.Merchant psdkComp) {
        this.mPsdkComponent = psdkComp;
    }

}
