package com.solralio.payment_sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * HostTransaction
 *
 * This class represents data that identify the parent transaction in case of partial capture, partial reversal or initiate a transaction following payment with shared token
 *
 */
public final class HostTransaction {


  /**
   * Constructor
   *
   */
  public HostTransaction (
      @Nullable final String referenceId,
      @NonNull final TransactionType transactionType,
      @Nullable final String currencyCode,
      @Nullable final String totalAmount,
      @Nullable final String gratuityAmount,
      @Nullable final String cashbackAmount,
      @Nullable final String discountAmount,
      @Nullable final String taxAmount,
      @Nullable final String createdDateTime,
      @Nullable final String merchantId,
      @Nullable final String poiId,
      @NonNull final String poiName,
      @NonNull final String poiSerialNumber,
      @Nullable final String poiDeviceType) {
    // Amounts are strings stored exactly as given. There is no parsing, rounding or currency
    // check, and no check that the total matches gratuity, cashback, discount and tax.
    mReferenceId = referenceId;
    // The transaction type, POI name and POI serial number are marked NonNull but not checked at
    // runtime.
    mTransactionType = transactionType;
    mCurrencyCode = currencyCode;
    mTotalAmount = totalAmount;
    mGratuityAmount = gratuityAmount;
    mCashbackAmount = cashbackAmount;
    mDiscountAmount = discountAmount;
    mTaxAmount = taxAmount;
    // Expected in the form YYYY-MM-DDTHH:MM:SS.ssssss±HH:MM. That is 10 + 1 + 8 + 7 + 6 = 32
    // characters, within the 33-character maximum. The format is not checked here.
    mCreatedDateTime = createdDateTime;
    mMerchantId = merchantId;
    mPoiId = poiId;
    mPoiName = poiName;
    mPoiSerialNumber = poiSerialNumber;
    mPoiDeviceType = poiDeviceType;

  }

  public String toString() {
    return "HostTransaction{mReferenceId="+mReferenceId + ",mTransactionType="+mTransactionType + ",mCurrencyCode="+mCurrencyCode + ",mTotalAmount="+mTotalAmount + ",mGratuityAmount="+mGratuityAmount + ",mCashbackAmount="+mCashbackAmount + ",mDiscountAmount="+mDiscountAmount + ",mTaxAmount="+mTaxAmount + ",mCreatedDateTime="+mCreatedDateTime + ",mMerchantId="+mMerchantId + ",mPoiId="+mPoiId + ",mPoiName="+mPoiName + ",mPoiSerialNumber="+mPoiSerialNumber + ",mPoiDeviceType="+mPoiDeviceType+"}";
  }

  /**
   * The cashback amount
   *
   */
  @Nullable
  public String getCashbackAmount(){
    return mCashbackAmount;
  }

  /**
   * The time and date an original transaction occurs. Indicator can be used to demonstrate the original transaction uses a system or device date, time or both. Format is variable length, max 33 characters. Format: YYYY-MM-DDTHH:MM:SS.ssssss±HH:MM
   *
   */
  @Nullable
  public String getCreatedDateTime(){
    return mCreatedDateTime;
  }

  /**
   * The currency code of the parent transaction
   *
   */
  @Nullable
  public String getCurrencyCode(){
    // Not checked for format or length.
    return mCurrencyCode;
  }

  /**
   * The item-level or transaction-level discount
   *
   */
  @Nullable
  public String getDiscountAmount(){
    return mDiscountAmount;
  }

  /**
   * The transaction gratuity amount
   *
   */
  @Nullable
  public String getGratuityAmount(){
    return mGratuityAmount;
  }

  /**
   * Id of the merchant
   *
   */
  @Nullable
  public String getMerchantId(){
    return mMerchantId;
  }

  /**
   * Host provided POI type
   *
   */
  @Nullable
  public String getPoiDeviceType(){
    return mPoiDeviceType;
  }

  /**
   * Host provided POI id
   *
   */
  @Nullable
  public String getPoiId(){
    // A host-provided id, distinct from the POI serial number, which is required.
    return mPoiId;
  }

  /**
   * POI name
   *
   */
  @NonNull
  public String getPoiName(){
    return mPoiName;
  }

  /**
   * POI serial number
   *
   */
  @NonNull
  public String getPoiSerialNumber(){
    return mPoiSerialNumber;
  }

  /**
   * This allows Host to update the original transaction or refer to an original transaction's vaulted values.
   *
   */
  @Nullable
  public String getReferenceId(){
    // Null when there is no parent transaction to refer to.
    return mReferenceId;
  }

  /**
   * The total item-level or transaction-level tax
   *
   */
  @Nullable
  public String getTaxAmount(){
    return mTaxAmount;
  }

  /**
   * The total transaction amount
   *
   */
  @Nullable
  public String getTotalAmount(){
    return mTotalAmount;
  }

  /**
   * The transaction type of the parent transaction
   *
   */
  @NonNull
  public TransactionType getTransactionType(){
    return mTransactionType;
  }

  @Nullable
  final String mReferenceId;
  @NonNull
  final TransactionType mTransactionType;
  @Nullable
  final String mCurrencyCode;
  @Nullable
  final String mTotalAmount;
  @Nullable
  final String mGratuityAmount;
  @Nullable
  final String mCashbackAmount;
  @Nullable
  final String mDiscountAmount;
  @Nullable
  final String mTaxAmount;
  @Nullable
  final String mCreatedDateTime;
  @Nullable
  final String mMerchantId;
  @Nullable
  final String mPoiId;
  @NonNull
  final String mPoiName;
  @NonNull
  final String mPoiSerialNumber;
  @Nullable
  final String mPoiDeviceType;

}
