package com.solralio.commerce.triggers;

import com.solralio.commerce.entities.CardInformation;
import com.solralio.commerce.entities.Payment;

import java.math.BigDecimal;

import org.json.JSONObject;

/**
 * This is the parent class for the set of triggers involved in payment processing.
 */
public abstract class PaymentTrigger extends CommerceTrigger {

    private Payment mPayment;

    @Override
    protected void populateMessageFromJson(JSONObject _jsonObject) {
        super.populateMessageFromJson(_jsonObject);
        // This must run after super, because the payment is parsed from the payload that super
        // stores. For an interrupted trigger that payload is an empty object.
        mPayment = Payment.buildFromCpJson(getJsonObject(), Payment.class, mPayment);
    }

    public String getTransactionType() {
        return mPayment != null ? mPayment.getTransactionType() : null;
    }

    /**
     * Currency and amount come from the transaction, where payload values override those from the
     * context.
     */
    public String getCurrency() {
        return getTransaction() != null ? getTransaction().getCurrency() : null;
    }

    public BigDecimal getTransactionAmount() {
        return getTransaction() != null ? getTransaction().getAmount() : null;
    }

    /**
     * Returns the card BIN (if available).
     *
     * @return The BIN if available.
     */
    public String getBin() {
        // Each card accessor returns null when either the payment or its card information is
        // missing.
        return mPayment != null && mPayment.getCardInformation() != null ? mPayment.getCardInformation().getBin() : null;
    }

    /**
     * Returns the handle of the card's PAN.
     *
     * @return The card PAN handle.
     */
    public String getPanHandle() {
        return mPayment != null && mPayment.getCardInformation() != null ? mPayment.getCardInformation().getPanHandle() : null;
    }

    /**
     * Returns the last four digits of the card's PAN.
     *
     * @return The last four digits of the card's PAN.
     */
    public String getPANLast4() {
        return mPayment != null && mPayment.getCardInformation() != null ? mPayment.getCardInformation().getPanLast4() : null;
    }

    /**
     * Returns the card presentation method.
     *
     * @return The card presentation method.
     */
    public CardInformation.PresentationMethod getPresentationMethod() {
        return mPayment != null && mPayment.getCardInformation() != null ? mPayment.getCardInformation().getPresentationMethod() : null;
    }

    /**
     * This function returns existing cardinfo object.
     *
     * @return the card info object.
     */
    public CardInformation getCardInformation()
    {
        return (mPayment != null) ? mPayment.getCardInformation() : null;
    }
    /**
     * This method allows updating card info object if not null.
     *
     * @param cInfo to be set.
     * @return true on success.
     */
    public boolean setCardInformation(final CardInformation cInfo)
    {
        boolean rv = false;
        // Without a payment the card information is dropped and false is returned. No payment is
        // created here.
        if (mPayment != null) {
            mPayment.setCardInformation(cInfo);
            rv = true;
        }
        return rv;
    }
    /**
     * This method returns existing payment object.
     *
     * @return the payment object.
     */
    public Payment getPayment()
    {
        return mPayment;
    }
    /**
     * This method allows updating payment object.
     *
     * @param payment to be set.
     */
    public void setPayment(final Payment payment)
    {
        // Setting the payment does not touch the payload. A subclass must write it out itself, as
        // the authorization notification does.
        mPayment = payment;
    }
}
