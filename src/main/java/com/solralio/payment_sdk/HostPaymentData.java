package com.solralio.payment_sdk;

import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * This class represents data related to  the payment such card encrypted data, pin encrypted data and formated billing address
 *
 */
public final class HostPaymentData {


  /**
   * Create full constructor
   *
   */
  public HostPaymentData (
      @Nullable final String billingStreet,
      @Nullable final String billingCity,
      @Nullable final String billingCountrySubdivision,
      @Nullable final String billingPostCode,
      @Nullable final String billingCountry,
      @Nullable final String pinEncrytpedData,
      @Nullable final String pinKeySerialNumber,
      @Nullable final InstrumentType instrumentType,
      @Nullable final String maskedCardNumber,
      @Nullable final HashMap<String,String> cardDataEmvTags,
      @Nullable final String cardDataEparms,
      @Nullable final CardEncryptionType cardDataEncryptionType,
      @Nullable final String cardDataTrack2,
      @Nullable final String cardDataTrack2Ksn,
      @Nullable final String cardDataPan,
      @Nullable final String cardDataPanKsn,
      @Nullable final String cardDataExpiry,
      @Nullable final String cardDataExpiryKsn,
      @Nullable final String cardDataCvv,
      @Nullable final String cardDataCvvKsn,
      @Nullable final String cardBrand,
      @Nullable final String cardProduct,
      @Nullable final OrderType orderType) {
    // All 23 arguments are optional and stored as given, with no trimming, validation or
    // cross-field checks. The caller must ensure the PAN and Track2 are not both set, because
    // nothing here enforces it.
    mBillingStreet = billingStreet;
    mBillingCity = billingCity;
    mBillingCountrySubdivision = billingCountrySubdivision;
    mBillingPostCode = billingPostCode;
    mBillingCountry = billingCountry;
    mPinEncrytpedData = pinEncrytpedData;
    mPinKeySerialNumber = pinKeySerialNumber;
    mInstrumentType = instrumentType;
    mMaskedCardNumber = maskedCardNumber;
    // The EMV tag map is kept by reference. Later changes by the caller show through
    // getCardDataEmvTags.
    mCardDataEmvTags = cardDataEmvTags;
    mCardDataEparms = cardDataEparms;
    // The encryption type describes the card data values that follow. It is stored independently
    // of them.
    mCardDataEncryptionType = cardDataEncryptionType;
    // Each encrypted card value is paired with its own KSN: Track2, PAN, expiry and CVV. Each pair
    // is passed separately, and nothing checks that a value and its KSN are both set or both null.
    mCardDataTrack2 = cardDataTrack2;
    mCardDataTrack2Ksn = cardDataTrack2Ksn;
    mCardDataPan = cardDataPan;
    mCardDataPanKsn = cardDataPanKsn;
    mCardDataExpiry = cardDataExpiry;
    mCardDataExpiryKsn = cardDataExpiryKsn;
    mCardDataCvv = cardDataCvv;
    mCardDataCvvKsn = cardDataCvvKsn;
    mCardBrand = cardBrand;
    // The parameter cardProduct is stored in mCardproduct and read back through getCardproduct,
    // with a lower-case p.
    mCardproduct = cardProduct;
    mOrderType = orderType;

  }

  public String toString() {
    return "HostPaymentData{mBillingStreet="+mBillingStreet + ",mBillingCity="+mBillingCity + ",mBillingCountrySubdivision="+mBillingCountrySubdivision + ",mBillingPostCode="+mBillingPostCode + ",mBillingCountry="+mBillingCountry + ",mPinEncrytpedData="+mPinEncrytpedData + ",mPinKeySerialNumber="+mPinKeySerialNumber + ",mInstrumentType="+mInstrumentType + ",mMaskedCardNumber="+mMaskedCardNumber + ",mCardDataEmvTags="+mCardDataEmvTags + ",mCardDataEparms="+mCardDataEparms + ",mCardDataEncryptionType="+mCardDataEncryptionType + ",mCardDataTrack2="+mCardDataTrack2 + ",mCardDataTrack2Ksn="+mCardDataTrack2Ksn + ",mCardDataPan="+mCardDataPan + ",mCardDataPanKsn="+mCardDataPanKsn + ",mCardDataExpiry="+mCardDataExpiry + ",mCardDataExpiryKsn="+mCardDataExpiryKsn + ",mCardDataCvv="+mCardDataCvv + ",mCardDataCvvKsn="+mCardDataCvvKsn + ",mCardBrand="+mCardBrand + ",mCardproduct="+mCardproduct + ",mOrderType="+mOrderType+"}";
  }

  /**
   * City name of the cardholder's billing address.
   *
   */
  @Nullable
  public String getBillingCity(){
    return mBillingCity;
  }

  /**
   * Country name of the cardholder's billing address.
   *
   */
  @Nullable
  public String getBillingCountry(){
    return mBillingCountry;
  }

  /**
   * StreetCountry subdivision name (state or province name) of the cardholder's billing address.
   *
   */
  @Nullable
  public String getBillingCountrySubdivision(){
    return mBillingCountrySubdivision;
  }

  /**
   * Postal code of the cardholder's billing address
   *
   */
  @Nullable
  public String getBillingPostCode(){
    return mBillingPostCode;
  }

  /**
   * Street name of the cardholder's billing address
   *
   */
  @Nullable
  public String getBillingStreet(){
    return mBillingStreet;
  }

  /**
   * The name of a supported eCommerce card brand. A card brand supported for eCommerce is not necessarily supported for in-person payments.
   *
   */
  @Nullable
  public String getCardBrand(){
    return mCardBrand;
  }

  /**
   * The three or four digit Card Validation Code for the PAN.
   *
   */
  @Nullable
  public String getCardDataCvv(){
    return mCardDataCvv;
  }

  /**
   * The KSN for the CVV.
   *
   */
  @Nullable
  public String getCardDataCvvKsn(){
    return mCardDataCvvKsn;
  }

  /**
   * The EMV data tags (concatenated, hexadecimal).
   *
   */
  @Nullable
  public HashMap<String,String> getCardDataEmvTags(){
    // Keys and values are both strings. The stored map itself is returned, not a copy.
    return mCardDataEmvTags;
  }

  /**
   * EMV data tags encryption type
   *
   */
  @Nullable
  public CardEncryptionType getCardDataEncryptionType(){
    return mCardDataEncryptionType;
  }

  /**
   * The device information and transaction data related to a "contactless" (NFC) or "without contact" (VCLT) transaction.
   *
   */
  @Nullable
  public String getCardDataEparms(){
    return mCardDataEparms;
  }

  /**
   * Encrypted version of the card's expiration date (in the formatYYMM).
   *
   */
  @Nullable
  public String getCardDataExpiry(){
    // Expected to be YYMM before encryption, for example 2512 for December 2025. The format is not
    // checked here.
    return mCardDataExpiry;
  }

  /**
   * The KSN for the Expiry
   *
   */
  @Nullable
  public String getCardDataExpiryKsn(){
    return mCardDataExpiryKsn;
  }

  /**
   * The card Primary Account Number (PAN). If present, the Track2 element must not be present.
   *
   */
  @Nullable
  public String getCardDataPan(){
    // Precondition: present only when Track2 is absent.
    return mCardDataPan;
  }

  /**
   * The KSN for the PAN.
   *
   */
  @Nullable
  public String getCardDataPanKsn(){
    return mCardDataPanKsn;
  }

  /**
   * The encrypted track2 equivalent data as read on the device (field 35 in ASCII Hex format).
   *
   */
  @Nullable
  public String getCardDataTrack2(){
    // Precondition: present only when the PAN is absent.
    return mCardDataTrack2;
  }

  /**
   * The KSN for the Track2.
   *
   */
  @Nullable
  public String getCardDataTrack2Ksn(){
    return mCardDataTrack2Ksn;
  }

  /**
   * The name of the product for the supported card brand. A card product supported for eCommerce is not necessarily supported for in-person payments.
   *
   */
  @Nullable
  public String getCardproduct(){
    return mCardproduct;
  }

  /**
   * Instrument type used in the order transaction
   *
   */
  @Nullable
  public InstrumentType getInstrumentType(){
    return mInstrumentType;
  }

  /**
   * Masked card number (e.g. 411111...1111, 51225858...5858)
   *
   */
  @Nullable
  public String getMaskedCardNumber(){
    // Only a masked form is expected here. The unmasked number belongs in the encrypted PAN or
    // Track2 fields.
    return mMaskedCardNumber;
  }

  /**
   * The brand code (simple or split)
   *
   */
  @Nullable
  public OrderType getOrderType(){
    return mOrderType;
  }

  /**
   * The encrypted PIN data (encrypted cipher block encoded in ISO-8583 field 52 format)
   *
   */
  @Nullable
  public String getPinEncrytpedData(){
    return mPinEncrytpedData;
  }

  /**
   * The PIN key serial number.
   *
   */
  @Nullable
  public String getPinKeySerialNumber(){
    return mPinKeySerialNumber;
  }

  @Nullable
  final String mBillingStreet;
  @Nullable
  final String mBillingCity;
  @Nullable
  final String mBillingCountrySubdivision;
  @Nullable
  final String mBillingPostCode;
  @Nullable
  final String mBillingCountry;
  @Nullable
  final String mPinEncrytpedData;
  @Nullable
  final String mPinKeySerialNumber;
  @Nullable
  final InstrumentType mInstrumentType;
  @Nullable
  final String mMaskedCardNumber;
  @Nullable
  final HashMap<String,String> mCardDataEmvTags;
  @Nullable
  final String mCardDataEparms;
  @Nullable
  final CardEncryptionType mCardDataEncryptionType;
  @Nullable
  final String mCardDataTrack2;
  @Nullable
  final String mCardDataTrack2Ksn;
  @Nullable
  final String mCardDataPan;
  @Nullable
  final String mCardDataPanKsn;
  @Nullable
  final String mCardDataExpiry;
  @Nullable
  final String mCardDataExpiryKsn;
  @Nullable
  final String mCardDataCvv;
  @Nullable
  final String mCardDataCvvKsn;
  @Nullable
  final String mCardBrand;
  @Nullable
  final String mCardproduct;
  @Nullable
  final OrderType mOrderType;

}
