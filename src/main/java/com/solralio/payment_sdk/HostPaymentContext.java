package com.solralio.payment_sdk;

import androidx.annotation.Nullable;

/**
 * This class represents data that provides more context for handling of the payment such as card present or not and merchant present or not.
 *
 */
public final class HostPaymentContext {


  /**
   * Create full constructor
   *
   */
  public HostPaymentContext (
      @Nullable final Boolean cardPresent,
      @Nullable final MerchantPresent merchantPresent,
      @Nullable final CmvAuthenticationMethod authenticationMethod,
      @Nullable final PresentationMethod entryMode,
      @Nullable final AccountType accountType,
      @Nullable final FallbackCode fallbackCode,
      @Nullable final FallbackReason fallbackReason,
      @Nullable final Boolean pinBypassed,
      @Nullable final String metadata) {
    // Every argument is optional and stored without checks. The fallback code and fallback reason
    // are independent, so either can be set without the other.
    mCardPresent = cardPresent;
    mMerchantPresent = merchantPresent;
    mAuthenticationMethod = authenticationMethod;
    // The entry mode is held as a PresentationMethod, and the authentication method as a
    // CmvAuthenticationMethod.
    mEntryMode = entryMode;
    mAccountType = accountType;
    mFallbackCode = fallbackCode;
    mFallbackReason = fallbackReason;
    mPinBypassed = pinBypassed;
    mMetadata = metadata;

  }

  public String toString() {
    return "HostPaymentContext{mCardPresent="+mCardPresent + ",mMerchantPresent="+mMerchantPresent + ",mAuthenticationMethod="+mAuthenticationMethod + ",mEntryMode="+mEntryMode + ",mAccountType="+mAccountType + ",mFallbackCode="+mFallbackCode + ",mFallbackReason="+mFallbackReason + ",mPinBypassed="+mPinBypassed + ",mMetadata="+mMetadata+"}";
  }

  /**
   * Bank account type
   *
   */
  @Nullable
  public AccountType getAccountType(){
    return mAccountType;
  }

  /**
   * Authentication methods performed on the card
   *
   */
  @Nullable
  public CmvAuthenticationMethod getAuthenticationMethod(){
    return mAuthenticationMethod;
  }

  /**
   * Indicates whether the card is present or not: true if the card is present
   *
   */
  @Nullable
  public Boolean getCardPresent(){
    // Null means not stated, which is not the same as false. Check for null before unboxing.
    return mCardPresent;
  }

  /**
   * The entry mode indicates how the account information was entered or swiped
   *
   */
  @Nullable
  public PresentationMethod getEntryMode(){
    return mEntryMode;
  }

  /**
   * Indicates if this transaction was a fallback transaction
   *
   */
  @Nullable
  public FallbackCode getFallbackCode(){
    return mFallbackCode;
  }

  /**
   * Reason of a fallback transaction
   *
   */
  @Nullable
  public FallbackReason getFallbackReason(){
    return mFallbackReason;
  }

  /**
   * Indicates whether the merchant is present or not
   *
   */
  @Nullable
  public MerchantPresent getMerchantPresent(){
    // Null means not stated. It is not a MerchantPresent value.
    return mMerchantPresent;
  }

  /**
   * JSON string containing metadata relating to payFac initiatives
   *
   */
  @Nullable
  public String getMetadata(){
    // Kept as raw JSON text. It is not parsed or validated here, so malformed JSON passes through
    // unchanged.
    return mMetadata;
  }

  /**
   * Whether CVM was bypassed when performing the transaction: true if the CVM was bypassed
   *
   */
  @Nullable
  public Boolean getPinBypassed(){
    // True only when the CVM was bypassed. Null means not stated.
    return mPinBypassed;
  }

  @Nullable
  final Boolean mCardPresent;
  @Nullable
  final MerchantPresent mMerchantPresent;
  @Nullable
  final CmvAuthenticationMethod mAuthenticationMethod;
  @Nullable
  final PresentationMethod mEntryMode;
  @Nullable
  final AccountType mAccountType;
  @Nullable
  final FallbackCode mFallbackCode;
  @Nullable
  final FallbackReason mFallbackReason;
  @Nullable
  final Boolean mPinBypassed;
  @Nullable
  final String mMetadata;

}
