package com.solralio.payment_sdk;

import androidx.annotation.Nullable;

/**
 * DynamicCurrencyConversion.
 *
 */
public final class DynamicCurrencyConversion {


  /**
   * Constructor
   *
   */
  public DynamicCurrencyConversion (
      @Nullable final Boolean customerApproved,
      @Nullable final Decimal amount,
      @Nullable final Decimal markup,
      @Nullable final Decimal conversionRate,
      @Nullable final Decimal commission,
      @Nullable final String customerCurrency,
      @Nullable final String declaration) {
    // Nothing is validated here. Every field described as mandatory for customer approval may
    // still be null, so code that relies on one has to check it.
    mCustomerApproved = customerApproved;
    mAmount = amount;
    mMarkup = markup;
    mConversionRate = conversionRate;
    mCommission = commission;
    mCustomerCurrency = customerCurrency;
    mDeclaration = declaration;

  }

  public String toString() {
    return "DynamicCurrencyConversion{mCustomerApproved="+mCustomerApproved + ",mAmount="+mAmount + ",mMarkup="+mMarkup + ",mConversionRate="+mConversionRate + ",mCommission="+mCommission + ",mCustomerCurrency="+mCustomerCurrency + ",mDeclaration="+mDeclaration+"}";
  }

  /**
   * Amount of the total transaction converted to the accept currency. For example, if the amount was approved with DCC this is the actual amount charged to the customer. If the amount was not approved and the transaction still processed, this is the amount converted to the accepted currency but not charged to the customer. Mandatory for Customer Approval.
   *
   */
  @Nullable
  public Decimal getAmount(){
    return mAmount;
  }

  /**
   * Commission is the sum total of all markup in minor units. Mandatory for Customer Approval.
   *
   */
  @Nullable
  public Decimal getCommission(){
    // Commission is described as the total of all markup, but the two values are stored
    // independently and never reconciled.
    return mCommission;
  }

  /**
   * Rate used to convert the total transaction amount to the accepted currency. If DPC is accepted the rate should be "1;" Mandatory for Customer Approval.
   *
   */
  @Nullable
  public Decimal getConversionRate(){
    // When DPC is accepted this rate is expected to be 1. The constructor does not check this.
    return mConversionRate;
  }

  /**
   * The customer has approved the DCC offer.
   *
   */
  @Nullable
  public Boolean getCustomerApproved(){
    // Null means no answer was recorded, which is different from false. Unboxing a null value
    // throws NullPointerException.
    return mCustomerApproved;
  }

  /**
   * Currency model presented to the customer for transactions. Format ISO 4217 3 character code. Mandatory for Customer Approval.
   *
   */
  @Nullable
  public String getCustomerCurrency(){
    // Expected to be a three-letter ISO 4217 code such as "EUR". The format is not checked here.
    return mCustomerCurrency;
  }

  /**
   * Declaration presented to the customer for DCC transactions. Mandatory for Customer Approval.
   *
   */
  @Nullable
  public String getDeclaration(){
    return mDeclaration;
  }

  /**
   * The markup is the percentage of profit over the base amount of DPC for agents of dynamic currency conversion. Mandatory for Customer Approval.
   *
   */
  @Nullable
  public Decimal getMarkup(){
    return mMarkup;
  }

  @Nullable
  final Boolean mCustomerApproved;
  @Nullable
  final Decimal mAmount;
  @Nullable
  final Decimal mMarkup;
  @Nullable
  final Decimal mConversionRate;
  @Nullable
  final Decimal mCommission;
  @Nullable
  final String mCustomerCurrency;
  @Nullable
  final String mDeclaration;

}
