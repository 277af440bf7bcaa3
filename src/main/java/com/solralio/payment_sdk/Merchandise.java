package com.solralio.payment_sdk;

import java.util.ArrayList;
import java.util.List;

/** A merchandise line of the basket, with the modifiers attached to it. */
public class Merchandise extends BasketItemComponent {

    private Decimal mUnitPrice;
    private Decimal mQuantity;
    private Decimal mExtendedPrice;
    private Decimal mDiscount;
    private String mUnitOfMeasurement;
    private final List<Modifier> mModifiers = new ArrayList<>();

    public static Merchandise create() {
        return new Merchandise();
    }

    public Decimal getUnitPrice() { return mUnitPrice; }

    public void setUnitPrice(Decimal unitPrice) { mUnitPrice = unitPrice; }

    public Decimal getQuantity() { return mQuantity; }

    public void setQuantity(Decimal quantity) { mQuantity = quantity; }

    public Decimal getExtendedPrice() { return mExtendedPrice; }

    public void setExtendedPrice(Decimal extendedPrice) { mExtendedPrice = extendedPrice; }

    public Decimal getDiscount() { return mDiscount; }

    public void setDiscount(Decimal discount) { mDiscount = discount; }

    public String getUnitOfMeasurement() { return mUnitOfMeasurement; }

    public void setUnitOfMeasurement(String unitOfMeasurement) { mUnitOfMeasurement = unitOfMeasurement; }

    /** Attaches a modifier once; false for null or one already attached. */
    public boolean attachModifier(Modifier modifier) {
        if (modifier == null || mModifiers.contains(modifier)) {
            return false;
        }
        return mModifiers.add(modifier);
    }

    /** False when the modifier is not attached to this item. */
    public boolean removeModifier(Modifier modifier) {
        return mModifiers.remove(modifier);
    }

    /** A copy of the attached modifiers, in the order they were attached. */
    public List<Modifier> getModifiers() {
        return new ArrayList<>(mModifiers);
    }

    /** Takes every value of the updated version, its modifiers included. */
    public void update(Merchandise updated) {
        copyFrom(updated);
        mUnitPrice = updated.mUnitPrice;
        mQuantity = updated.mQuantity;
        mExtendedPrice = updated.mExtendedPrice;
        mDiscount = updated.mDiscount;
        mUnitOfMeasurement = updated.mUnitOfMeasurement;
        mModifiers.clear();
        mModifiers.addAll(updated.mModifiers);
    }
}
