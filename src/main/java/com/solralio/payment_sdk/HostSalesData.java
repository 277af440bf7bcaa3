package com.solralio.payment_sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * HostSalesData
 *
 * This class is to be used by Host for the transaction
 *
 */
public final class HostSalesData {


  /**
   * Constructor
   *
   */
  public HostSalesData (
      @NonNull final String salesIdentifier,
      @NonNull final String salesReferenceNumber,
      @Nullable final String storeIdentifier,
      @Nullable final String invoiceNumber,
      @Nullable final String cashierId,
      @Nullable final String cashierName,
      @Nullable final String laneNumber,
      @Nullable final Integer shiftNumber) {
    // The sales identifier and sales reference number are marked NonNull, but that is not checked
    // at runtime. A null passes straight through to the getters.
    mSalesIdentifier = salesIdentifier;
    mSalesReferenceNumber = salesReferenceNumber;
    mStoreIdentifier = storeIdentifier;
    mInvoiceNumber = invoiceNumber;
    mCashierId = cashierId;
    mCashierName = cashierName;
    mLaneNumber = laneNumber;
    // The shift number is a boxed Integer, so null can mean not reported. Unboxing a null value
    // throws NullPointerException.
    mShiftNumber = shiftNumber;

  }

  public String toString() {
    return "HostSalesData{mSalesIdentifier="+mSalesIdentifier + ",mSalesReferenceNumber="+mSalesReferenceNumber + ",mStoreIdentifier="+mStoreIdentifier + ",mInvoiceNumber="+mInvoiceNumber + ",mCashierId="+mCashierId + ",mCashierName="+mCashierName + ",mLaneNumber="+mLaneNumber + ",mShiftNumber="+mShiftNumber+"}";
  }

  /**
   * Shop cashier identifier.
   *
   */
  @Nullable
  public String getCashierId(){
    return mCashierId;
  }

  /**
   * Shop cashier name.
   *
   */
  @Nullable
  public String getCashierName(){
    return mCashierName;
  }

  /**
   * Invoice number associated with the payment transaction.
   *
   */
  @Nullable
  public String getInvoiceNumber(){
    return mInvoiceNumber;
  }

  /**
   * Shop lane number.
   *
   */
  @Nullable
  public String getLaneNumber(){
    // Held as text, not as a number, so values such as those with leading zeros are kept exactly
    // as given.
    return mLaneNumber;
  }

  /**
   * PayFac services may need to include some sales data for risk scoring.
   *
   */
  @NonNull
  public String getSalesIdentifier(){
    return mSalesIdentifier;
  }

  /**
   * Sales receipt number associated to the payment.
   *
   */
  @NonNull
  public String getSalesReferenceNumber(){
    return mSalesReferenceNumber;
  }

  /**
   * Shop shift number of current sale.
   *
   */
  @Nullable
  public Integer getShiftNumber(){
    // Null means not reported, which is different from a shift numbered 0.
    return mShiftNumber;
  }

  /**
   * Shop store identifier.
   *
   */
  @Nullable
  public String getStoreIdentifier(){
    return mStoreIdentifier;
  }

  @NonNull
  final String mSalesIdentifier;
  @NonNull
  final String mSalesReferenceNumber;
  @Nullable
  final String mStoreIdentifier;
  @Nullable
  final String mInvoiceNumber;
  @Nullable
  final String mCashierId;
  @Nullable
  final String mCashierName;
  @Nullable
  final String mLaneNumber;
  @Nullable
  final Integer mShiftNumber;

}
