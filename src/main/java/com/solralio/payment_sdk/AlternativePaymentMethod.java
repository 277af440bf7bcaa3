/*
 * AlternativePaymentMethod is an immutable holder for one payment method's id and display name,
 * with no validation of either value.
 */
package com.solralio.payment_sdk;

public final class AlternativePaymentMethod {
    
    public AlternativePaymentMethod(
            String apmId,
            String displayName) {
        this.mApmId = apmId;
        this.mDisplayName = displayName;
    }

    /**
     * For id "x1" and name "Pay" this returns
     * AlternativePaymentMethod{mApmId=x1,mDisplayName=Pay}; nulls print as null.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AlternativePaymentMethod");
        sb.append("{");
        sb.append("mApmId");
        sb.append("=");
        sb.append(mApmId);
        sb.append(",");
        sb.append("mDisplayName");
        sb.append("=");
        sb.append(mDisplayName);
        sb.append("}");
        return sb.toString();
    }

    final String mApmId;
    
    final String mDisplayName;
        public String getApmId() { return mApmId; }

        public String getDisplayName() { return mDisplayName; }
    
}
