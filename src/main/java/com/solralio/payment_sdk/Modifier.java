package com.solralio.payment_sdk;

/** A modifier of a merchandise line, e.g. an extra or an option. */
public class Modifier extends BasketItemComponent {

    private String mAttachedToBasketItemId;
    private Decimal mQuantity;
    private String mUnitOfMeasurement;

    public static Modifier create() {
        return new Modifier();
    }

    public String getAttachedToBasketItemId() { return mAttachedToBasketItemId; }

    public void setAttachedToBasketItemId(String attachedToBasketItemId) { mAttachedToBasketItemId = attachedToBasketItemId; }

    /** Null when the modifier has no quantity. */
    public Decimal getQuantity() { return mQuantity; }

    public void setQuantity(Decimal quantity) { mQuantity = quantity; }

    public String getUnitOfMeasurement() { return mUnitOfMeasurement; }

    public void setUnitOfMeasurement(String unitOfMeasurement) { mUnitOfMeasurement = unitOfMeasurement; }
}
