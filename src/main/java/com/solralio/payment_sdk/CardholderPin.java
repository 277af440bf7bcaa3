/*
 * CardholderPin groups an encrypted PIN block with its format name and an extra input string in an
 * immutable holder. The constructor fills it once, and getters or toString read it back, with no
 * validation of any field.
 */
package com.solralio.payment_sdk;

public final class CardholderPin {
    
    public CardholderPin(
            EncryptedData encPinBlock,
            String pinFormat,
            String additionalInput) {
        this.mEncPinBlock = encPinBlock;
        this.mPinFormat = pinFormat;
        this.mAdditionalInput = additionalInput;
    }

    /**
     * Yields CardholderPin{mEncPinBlock=...,mPinFormat=...,mAdditionalInput=...}. The PIN block
     * part is whatever EncryptedData's own toString produces.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CardholderPin");
        sb.append("{");
        sb.append("mEncPinBlock");
        sb.append("=");
        sb.append(mEncPinBlock);
        sb.append(",");
        sb.append("mPinFormat");
        sb.append("=");
        sb.append(mPinFormat);
        sb.append(",");
        sb.append("mAdditionalInput");
        sb.append("=");
        sb.append(mAdditionalInput);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Package-private final fields let classes in this package read the PIN block and its format
     * directly, without the getters.
     */
    final EncryptedData mEncPinBlock;
    
    final String mPinFormat;
    
    final String mAdditionalInput;
        public String getAdditionalInput() { return mAdditionalInput; }

        public EncryptedData getEncPinBlock() { return mEncPinBlock; }

        public String getPinFormat() { return mPinFormat; }
    
}
