/*
 * Acquirer is an immutable holder for one acquirer's id, name, merchant id and POI id, set once in
 * the constructor and read back through getters or toString. It does no checks, so any field may
 * be null or empty.
 */
package com.solralio.payment_sdk;

public final class Acquirer {
    
    public Acquirer(
            String acquirerId,
            String acquirerName,
            String merchantId,
            String acquirerPoiid) {
        this.mAcquirerId = acquirerId;
        this.mAcquirerName = acquirerName;
        this.mMerchantId = merchantId;
        this.mAcquirerPoiid = acquirerPoiid;
    }

    /**
     * Writes the fields in declaration order with no spaces, so ids "A1", "Bank", "M9", "P2" give
     * Acquirer{mAcquirerId=A1,mAcquirerName=Bank,mMerchantId=M9,mAcquirerPoiid=P2}; a null field
     * prints as null.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Acquirer");
        sb.append("{");
        sb.append("mAcquirerId");
        sb.append("=");
        sb.append(mAcquirerId);
        sb.append(",");
        sb.append("mAcquirerName");
        sb.append("=");
        sb.append(mAcquirerName);
        sb.append(",");
        sb.append("mMerchantId");
        sb.append("=");
        sb.append(mMerchantId);
        sb.append(",");
        sb.append("mAcquirerPoiid");
        sb.append("=");
        sb.append(mAcquirerPoiid);
        sb.append("}");
        return sb.toString();
    }

    /**
     * The fields are package-private as well as final, so other classes in this package can read
     * them directly without the getters.
     */
    final String mAcquirerId;
    
    final String mAcquirerName;
    
    final String mMerchantId;
    
    final String mAcquirerPoiid;
        public String getAcquirerId(){
        	return mAcquirerId;
        }

        public String getAcquirerName(){
        	return mAcquirerName;
        }
         public String getAcquirerPoiid(){
         	return mAcquirerPoiid;
         }
        public String getMerchantId(){
            return mMerchantId;
        }
    
}
