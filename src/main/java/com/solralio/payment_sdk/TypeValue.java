/*
 * Pairs two strings, a type and a value, fixed at construction and returned by plain getters;
 * toString shows both.
 */
package com.solralio.payment_sdk;

public final class TypeValue {

    final String mType;

    final String mValue;

    public TypeValue(String type, String value) {
        this.mType = type;
        this.mValue = value;
    }

    @Override
    public String toString() {
        return "TypeValue{mType=" + mType + ",mValue=" + mValue + "}";
    }

    public String getType() {
        return mType;
    }

    public String getValue() {
        return mValue;
    }
}
