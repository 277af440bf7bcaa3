/*
 * Pairs a StatusType with an integer result code, both fixed at construction and returned by plain
 * getters, with toString listing both.
 */
package com.solralio.payment_sdk;

public final class StatusInformation {

    final StatusType mType;

    final int mResultCode;

    public StatusInformation(StatusType type, int resultCode) {
        this.mType = type;
        this.mResultCode = resultCode;
    }

    @Override
    public String toString() {
        return "StatusInformation{mType=" + mType + ",mResultCode=" + mResultCode + "}";
    }

    public int getResultCode() {
        return mResultCode;
    }

    public StatusType getType() {
        return mType;
    }
}
