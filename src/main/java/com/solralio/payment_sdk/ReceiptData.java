/*
 * Holds the fields of one payment receipt as 47 final strings, set once by the constructor and
 * read back through the getters or the package-private fields. Nothing is parsed, validated or
 * derived: amounts, timestamps and codes stay exactly as the caller's text, and null is kept as
 * given. toString lists every field in declaration order, while the getters are ordered by name,
 * so the two listings don't line up. No call order is required, and once built the object never
 * changes.
 */
package com.solralio.payment_sdk;

/**
 * Provides all receipt fields.
 */
public final class ReceiptData {

    /** Receipt copy */
    final String mReceiptCopy;
    /** Offline deleted receipt */
    final String mOfflineDeletedReceipt;
    /** Offline deleted timestamp */
    final String mOfflineDeletedTimeStamp;
    /** Transaction type */
    final String mTransactionType;
    /** Merchant name */
    final String mMerchantName;
    /** Address line 1 */
    final String mMerchantAddress1;
    /** Address line 2 */
    final String mMerchantAddress2;
    /** Address line 3 */
    final String mMerchantAddress3;
    /** Address line 4 */
    final String mMerchantAddress4;
    /** Merchant phone number */
    final String mMerchantPhoneNumber;
    /** Merchant registration number */
    final String mMerchantRegNumber;
    /** Timestamp of the transaction */
    final String mTransactionTimeStamp;
    /** Transaction currency */
    final String mCurrency;
    /** Transaction amount */
    final String mTransactionAmount;
    /** Tax amount */
    final String mTaxAmount;
    /** Cashback amount */
    final String mCashbackAmount;
    /** Surcharge amount */
    final String mSurchargeAmount;
    /** Tips amount */
    final String mTipsAmount;
    /** Total amount */
    final String mTotalAmount;
    /** APM name */
    final String mApmName;
    /** CVM type */
    final String mCvmType;
    /** Card brand */
    final String mCardBrand;
    /** PSN */
    final String mPsn;
    /** Payment instrument */
    final String mPaymentInstrument;
    /** Payment card number - masked */
    final String mMaskedPAN;
    /** Point Of Interaction serial number */
    final String mPoiSerialNumber;
    /** Terminal id */
    final String mTerminalID;
    /** Acquirer name */
    final String mAcquirerName;
    /** Acquirer ID */
    final String mAcquirerID;
    /** Merchant ID */
    final String mMerchantID;
    /** Application Transaction Counter */
    final String mAtc;
    /** AED */
    final String mAed;
    /** Application Identifier */
    final String mAid;
    /** Authorization source */
    final String mAuthSource;
    /** Authorization cryptogram type */
    final String mAcType;
    /** Authorization cryptogram */
    final String mAcValue;
    /** Authorization response code */
    final String mArc;
    /** Authorization Code */
    final String mAuthCode;
    /** Reference number */
    final String mRefNumber;
    /** Terminal Verification Results  */
    final String mTvr;
    /** Transaction Status Information  */
    final String mTsi;
    /** Result of the transaction */
    final String mTransactionResult;
    /** Result code of the transaction */
    final String mTransactionResultCode;
    /** Rejection reason */
    final String mRejectionReason;
    /** Card expiry date */
    final String mExpiryDate;
    /** Encrypted PAN */
    final String mEncryptedPan;
    /** Encrypted KSN */
    final String mEncryptedKsn;

    @SuppressWarnings("checkstyle:parametername")
    public ReceiptData(
            final String ReceiptCopy,
            final String OfflineDeletedReceipt,
            final String OfflineDeletedTimeStamp,
            final String TransactionType,
            final String MerchantName,
            final String MerchantAddress1,
            final String MerchantAddress2,
            final String MerchantAddress3,
            final String MerchantAddress4,
            final String MerchantPhoneNumber,
            final String MerchantRegNumber,
            final String TransactionTimeStamp,
            final String Currency,
            final String TransactionAmount,
            final String TaxAmount,
            final String CashbackAmount,
            final String SurchargeAmount,
            final String TipsAmount,
            final String TotalAmount,
            final String ApmName,
            final String CvmType,
            final String CardBrand,
            final String Psn,
            final String PaymentInstrument,
            final String MaskedPAN,
            final String PoiSerialNumber,
            final String TerminalId,
            final String AcquirerName,
            final String AcquirerId,
            final String MerchantId,
            final String Atc,
            final String Aed,
            final String Aid,
            final String AuthorizationSource,
            final String AuthorizationCryptogramType,
            final String AuthorizationCryptogram,
            final String ARC,
            final String AuthorizationCode,
            final String BankReferenceNumber,
            final String TVR,
            final String TSI,
            final String Result,
            final String ResultCode,
            final String RejectionReason,
            final String ExpiryDate,
            final String EncryptedPan,
            final String EncryptedKsn) {
        // Each argument goes straight into its field by reference; strings are immutable, so
        // nothing the caller does afterwards can change this object.
        this.mReceiptCopy = ReceiptCopy;
        this.mOfflineDeletedReceipt = OfflineDeletedReceipt;
        this.mOfflineDeletedTimeStamp = OfflineDeletedTimeStamp;
        this.mTransactionType = TransactionType;
        this.mMerchantName = MerchantName;
        this.mMerchantAddress1 = MerchantAddress1;
        this.mMerchantAddress2 = MerchantAddress2;
        this.mMerchantAddress3 = MerchantAddress3;
        this.mMerchantAddress4 = MerchantAddress4;
        this.mMerchantPhoneNumber = MerchantPhoneNumber;
        this.mMerchantRegNumber = MerchantRegNumber;
        this.mTransactionTimeStamp = TransactionTimeStamp;
        this.mCurrency = Currency;
        this.mTransactionAmount = TransactionAmount;
        this.mTaxAmount = TaxAmount;
        this.mCashbackAmount = CashbackAmount;
        this.mSurchargeAmount = SurchargeAmount;
        this.mTipsAmount = TipsAmount;
        this.mTotalAmount = TotalAmount;
        this.mApmName = ApmName;
        this.mCvmType = CvmType;
        this.mCardBrand = CardBrand;
        this.mPsn = Psn;
        this.mPaymentInstrument = PaymentInstrument;
        this.mMaskedPAN = MaskedPAN;
        this.mPoiSerialNumber = PoiSerialNumber;
        // TerminalId, AcquirerId and MerchantId land in fields spelled with uppercase ID, matching
        // the getters getTerminalID, getAcquirerID and getMerchantID.
        this.mTerminalID = TerminalId;
        this.mAcquirerName = AcquirerName;
        this.mAcquirerID = AcquirerId;
        this.mMerchantID = MerchantId;
        this.mAtc = Atc;
        this.mAed = Aed;
        this.mAid = Aid;
        // From here several parameter names differ from their fields: AuthorizationSource goes to
        // mAuthSource, AuthorizationCryptogramType to mAcType and AuthorizationCryptogram to
        // mAcValue, which getAcType and getAcValue return.
        this.mAuthSource = AuthorizationSource;
        this.mAcType = AuthorizationCryptogramType;
        this.mAcValue = AuthorizationCryptogram;
        this.mArc = ARC;
        this.mAuthCode = AuthorizationCode;
        // BankReferenceNumber is stored as mRefNumber and is exposed only through getRefNumber.
        this.mRefNumber = BankReferenceNumber;
        this.mTvr = TVR;
        this.mTsi = TSI;
        // Result and ResultCode become mTransactionResult and mTransactionResultCode; they are
        // kept apart from mRejectionReason, and nothing here ties the three together.
        this.mTransactionResult = Result;
        this.mTransactionResultCode = ResultCode;
        this.mRejectionReason = RejectionReason;
        this.mExpiryDate = ExpiryDate;
        this.mEncryptedPan = EncryptedPan;
        this.mEncryptedKsn = EncryptedKsn;
    }

    /**
     * Builds one line of name=value pairs in field declaration order, separated by commas without
     * spaces, and every field appears, including mMaskedPAN, mEncryptedPan and mEncryptedKsn.
     * String concatenation prints a null field as the text null rather than throwing. Example: a
     * receipt whose copy is "MERCHANT" and whose other fields are null starts
     * ReceiptData{mReceiptCopy=MERCHANT,mOfflineDeletedReceipt=null and ends ,mEncryptedKsn=null}.
     */
    @Override
    public String toString() {
        return "ReceiptData{" + "mReceiptCopy=" + mReceiptCopy +
                ",mOfflineDeletedReceipt=" + mOfflineDeletedReceipt +
                ",mOfflineDeletedTimeStamp=" + mOfflineDeletedTimeStamp +
                ",mTransactionType=" + mTransactionType +
                ",mMerchantName=" + mMerchantName +
                ",mMerchantAddress1=" + mMerchantAddress1 +
                ",mMerchantAddress2=" + mMerchantAddress2 +
                ",mMerchantAddress3=" + mMerchantAddress3 +
                ",mMerchantAddress4=" + mMerchantAddress4 +
                ",mMerchantPhoneNumber=" + mMerchantPhoneNumber +
                ",mMerchantRegNumber=" + mMerchantRegNumber +
                ",mTransactionTimeStamp=" + mTransactionTimeStamp +
                ",mCurrency=" + mCurrency +
                ",mTransactionAmount=" + mTransactionAmount +
                ",mTaxAmount=" + mTaxAmount +
                ",mCashbackAmount=" + mCashbackAmount +
                ",mSurchargeAmount=" + mSurchargeAmount +
                ",mTipsAmount=" + mTipsAmount +
                ",mTotalAmount=" + mTotalAmount +
                ",mApmName=" + mApmName +
                ",mCvmType=" + mCvmType +
                ",mCardBrand=" + mCardBrand +
                ",mPsn=" + mPsn +
                ",mPaymentInstrument=" + mPaymentInstrument +
                ",mMaskedPAN=" + mMaskedPAN +
                ",mPoiSerialNumber=" + mPoiSerialNumber +
                ",mTerminalID=" + mTerminalID +
                ",mAcquirerName=" + mAcquirerName +
                ",mAcquirerID=" + mAcquirerID +
                ",mMerchantID=" + mMerchantID +
                ",mAtc=" + mAtc +
                ",mAed=" + mAed +
                ",mAid=" + mAid +
                ",mAuthSource=" + mAuthSource +
                ",mAcType=" + mAcType +
                ",mAcValue=" + mAcValue +
                ",mArc=" + mArc +
                ",mAuthCode=" + mAuthCode +
                ",mRefNumber=" + mRefNumber +
                ",mTvr=" + mTvr +
                ",mTsi=" + mTsi +
                ",mTransactionResult=" + mTransactionResult +
                ",mTransactionResultCode=" + mTransactionResultCode +
                ",mRejectionReason=" + mRejectionReason +
                ",mExpiryDate=" + mExpiryDate +
                ",mEncryptedPan=" + mEncryptedPan +
                ",mEncryptedKsn=" + mEncryptedKsn +
                '}';
    }

    /**
     * Getters from here on are in alphabetical order of name, not in constructor order; each
     * returns its field unchanged, including null.
     */
    public String getAcType() {
        return mAcType;
    }

    public String getAcValue() {
        return mAcValue;
    }

    public String getAcquirerID() {
        return mAcquirerID;
    }

    public String getAcquirerName() {
        return mAcquirerName;
    }

    public String getAed() {
        return mAed;
    }

    public String getAid() {
        return mAid;
    }

    public String getApmName() {
        return mApmName;
    }

    public String getArc() {
        return mArc;
    }

    public String getAtc() {
        return mAtc;
    }

    public String getAuthCode() {
        return mAuthCode;
    }

    public String getAuthSource() {
        return mAuthSource;
    }

    public String getCardBrand() {
        return mCardBrand;
    }

    /**
     * Amount getters such as this one return the caller's text as is; no field holds a number, and
     * the total amount is never checked against the transaction, tax, cashback, surcharge and tips
     * parts.
     */
    public String getCashbackAmount() {
        return mCashbackAmount;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public String getCvmType() {
        return mCvmType;
    }

    /**
     * getEncryptedKsn and getEncryptedPan hand back the stored text with no decoding; the class
     * holds no key and does nothing else with either value.
     */
    public String getEncryptedKsn() {
        return mEncryptedKsn;
    }

    public String getEncryptedPan() {
        return mEncryptedPan;
    }

    public String getExpiryDate() {
        return mExpiryDate;
    }

    /**
     * Returns the value exactly as it was passed in; no masking is applied here.
     */
    public String getMaskedPAN() {
        return mMaskedPAN;
    }

    public String getMerchantAddress1() {
        return mMerchantAddress1;
    }

    public String getMerchantAddress2() {
        return mMerchantAddress2;
    }

    public String getMerchantAddress3() {
        return mMerchantAddress3;
    }

    public String getMerchantAddress4() {
        return mMerchantAddress4;
    }

    public String getMerchantID() {
        return mMerchantID;
    }

    public String getMerchantName() {
        return mMerchantName;
    }

    public String getMerchantPhoneNumber() {
        return mMerchantPhoneNumber;
    }

    public String getMerchantRegNumber() {
        return mMerchantRegNumber;
    }

    /**
     * The two offline-deleted getters return independent values; a timestamp may be present
     * without a receipt or the reverse, since nothing links them.
     */
    public String getOfflineDeletedReceipt() {
        return mOfflineDeletedReceipt;
    }

    public String getOfflineDeletedTimeStamp() {
        return mOfflineDeletedTimeStamp;
    }

    public String getPaymentInstrument() {
        return mPaymentInstrument;
    }

    public String getPoiSerialNumber() {
        return mPoiSerialNumber;
    }

    public String getPsn() {
        return mPsn;
    }

    /**
     * Returns the first constructor argument, which is also the first entry printed by toString.
     */
    public String getReceiptCopy() {
        return mReceiptCopy;
    }

    public String getRefNumber() {
        return mRefNumber;
    }

    public String getRejectionReason() {
        return mRejectionReason;
    }

    public String getSurchargeAmount() {
        return mSurchargeAmount;
    }

    public String getTaxAmount() {
        return mTaxAmount;
    }

    public String getTerminalID() {
        return mTerminalID;
    }

    public String getTipsAmount() {
        return mTipsAmount;
    }

    public String getTotalAmount() {
        return mTotalAmount;
    }

    public String getTransactionAmount() {
        return mTransactionAmount;
    }

    public String getTransactionResult() {
        return mTransactionResult;
    }

    public String getTransactionResultCode() {
        return mTransactionResultCode;
    }

    /**
     * The timestamp is plain text in whatever format the constructor received, so callers must
     * parse it with the format its producer uses.
     */
    public String getTransactionTimeStamp() {
        return mTransactionTimeStamp;
    }

    public String getTransactionType() {
        return mTransactionType;
    }

    public String getTsi() {
        return mTsi;
    }

    /**
     * getTvr and getTsi return the fields filled from the TVR and TSI parameters, unchanged.
     */
    public String getTvr() {
        return mTvr;
    }
}
