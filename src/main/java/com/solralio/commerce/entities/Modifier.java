/*
 * Adapts a payment SDK Modifier object to the BasketItem API in the same way as Merchandise. Each
 * property read or write is forwarded to the wrapped component, with BigDecimal values converted
 * through Util. Beyond the shared basket fields, it carries the id of the basket item it is
 * attached to, a quantity and a unit of measurement. Merchandise.attachModifier and removeModifier
 * reach the raw component through getPsdkComp_Modifier.
 */
package com.solralio.commerce.entities;

import com.solralio.commerce.Util;

import java.math.BigDecimal;

/**
 * Represents Modifier with all of its properties.
 */
public class Modifier extends BasketItem {

    /**
     * All state sits on this component; wrappers built from the same component, as
     * Merchandise.getModifierList builds them, read and write the same values.
     */
    private com.solralio.payment_sdk.Modifier mPsdkComponent;

    public Modifier() {
        setPsdkComp(com.solralio.payment_sdk.Modifier.create());
    }

    public Modifier(Modifier modifier) {
        // Shares the source modifier's component rather than copying it, so edits through either
        // wrapper affect both.
        setPsdkComp(modifier.getPsdkComp());
    }

    public Modifier(com.solralio.payment_sdk.Modifier psdkComp) {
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
        // amts is final so the supplier lambda can capture it and wrap it in a new AmountTotals.
        return Util.getAsDeveloperSdk(amts, () -> new AmountTotals(amts));
    }

    public void setAttachedToBasketItemId(String id) {
        // Only records the id on the SDK component; adding the modifier to a Merchandise goes
        // through Merchandise.attachModifier.
        getPsdkComp().setAttachedToBasketItemId(id);
    }

    public String getAttachedToBasketItemId() {
        return getPsdkComp().getAttachedToBasketItemId();
    }

    public BigDecimal getQuantity() {
        return Util.getAsBigDecimal(getPsdkComp().getQuantity());
    }

    public void setQuantity(BigDecimal quantity) {
        // Converted through Util.getAsDecimal like the other amount setters.
        getPsdkComp().setQuantity(Util.getAsDecimal(quantity));
    }

    public String getUnitOfMeasurement() {
        return getPsdkComp().getUnitOfMeasurement();
    }

    public void setUnitOfMeasurement(String unitOfMeasurement) {
        getPsdkComp().setUnitOfMeasurement(unitOfMeasurement);
    }

    // Clears the quantity on the underlying component
    public void removeQuantity() {
        // Writes null straight to the component instead of going through Util.getAsDecimal, so
        // getQuantity afterwards returns whatever Util.getAsBigDecimal yields for a null component
        // value.
        getPsdkComp().setQuantity(null);
    }

    public void merge(Modifier updatedVersion, boolean acceptAll) {
    }

    private com.solralio.payment_sdk.Modifier getPsdkComp() {
        return mPsdkComponent;
    }

    private void setPsdkComp(com.solralio.payment_sdk.Modifier psdkComp) {
        this.mPsdkComponent = psdkComp;
    }

    /**
     * Used by Merchandise.attachModifier and removeModifier to pass this modifier's live component
     * to the SDK.
     */
    public com.solralio.payment_sdk.Modifier getPsdkComp_Modifier() {
        return mPsdkComponent;
    }
}
