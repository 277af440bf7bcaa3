package com.solralio.payment_sdk;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Used to map a card reader payment function to a merchant defined in the PCI card reader device
 */
public final class Merchant
{
    /**
     * String constant. This key is used to identify a value in the {@link #mConfig mConfig} HashMap (Optional).<BR>
     * corresponding value contains merchant address
     */
    public static final String  ADDRESS_KEY = "Address";
    /**
     * String constant. This key is used to identify a value in the {@link #mConfig mConfig} HashMap (Mandatory).<BR>
     * corresponding value contains whether or not card balance enquiry is enabled for the currently logged on merchant.
     * Values can be: "Yes", "No"
     */
    public static final String  BALANCE_ENQUIRY_FLAG_KEY = "BalanceEnquiryFlag";
    /*
     * String constant. Internal use
     */
    public static final String  CASHOUT_CEILING_KEY = "CashoutCeiling";
    /**
     * String constant. This key is used to identify a value in the {@link #mConfig mConfig} HashMap (Mandatory).<BR>
     * corresponding value contains whether or not “cash only” transaction are enabled for the currently logged on merchant
     * "Cashout Only" transactions are defined as Purchase with Cashout with zero purchase.<BR>
     * Values can be: "Yes", "No"
     */
    public static final String  CASHOUT_ONLY_ENABLED_FLAG_KEY = "CashoutOnlyEnabledFlag";
    /**
     * String constant. This key is used to identify a value in the {@link #mConfig mConfig} HashMap (Mandatory).<BR>
     * corresponding value contains merchant common name
     */
    public static final String  COMMON_NAME_KEY = "CommonName";
    /*
     * String constant. Internal use
     */
    public static final String  COUNTRY_CODE_KEY = "CountryCode";
    /**
     * String constant. This key is used to identify a value in the {@link #mConfig mConfig} HashMap (Mandatory).<BR>
     * corresponding value contains whether or not force offline authorisation is enabled for the currently logged on merchant.
     * In a force offline mode the card reader device will authorize every payment transaction and this value will expire some time in the future.
     * Once it will expire the force offline mode will be disabled automatically by the card reader device.<BR>
     * Values can be: "Yes", "No"
     */
    public static final String  FORCE_OFFLINE_ENABLED_FLAG_KEY = "ForceOfflineEnabledFlag"; 
    /**
     * String constant. This key is used to identify a value in the {@link #mConfig mConfig} HashMap (Mandatory).<BR>
     * corresponding value contains whether or not manual preauth is enabled for the currently logged on merchant.
     * In case of a manual payment the following data items must be provided as a part of this payment:<BR>
     * {@link PaymentRequest#AMOUNT_KEY AMOUNT_KEY}<BR>
     * {@link PaymentRequest#CURRENCY_KEY CURRENCY_KEY}<BR>
     * {@link PaymentRequest#CARD_NUMBER_KEY CARD_NUMBER_KEY}<BR>
     * {@link PaymentRequest#CARD_EXP_MONTH CARD_EXP_MONTH}<BR>
     * {@link PaymentRequest#CARD_EXP_YEAR CARD_EXP_YEAR}<BR>
     * {@link PaymentRequest#MANUAL_ENTRY_TYPE_KEY MANUAL_ENTRY_TYPE_KEY}<BR>
     * ({@link PaymentRequest#CSC_KEY CSC_KEY} can be supplied at a discretion of a merchant)<BR>
     * Values can be: "Yes", "No"
     */
    public static final String  MANUAL_PREAUTH_ENABLED_FLAG_KEY = "ManualPreAuthEnabledFlag";
    /**
     * String constant. This key is used to identify a value in the {@link #mConfig mConfig} HashMap (Mandatory).<BR>
     * corresponding value contains whether or not manual purchase is enabled for the currently logged on merchant.
     * In case of a manual payment the following data items must be provided as a part of this payment:<BR>
     * {@link PaymentRequest#AMOUNT_KEY AMOUNT_KEY}<BR>
     * {@link PaymentRequest#CURRENCY_KEY CURRENCY_KEY}<BR>
     * {@link PaymentRequest#CARD_NUMBER_KEY CARD_NUMBER_KEY}<BR>
     * {@link PaymentRequest#CARD_EXP_MONTH CARD_EXP_MONTH}<BR>
     * {@link PaymentRequest#CARD_EXP_YEAR CARD_EXP_YEAR}<BR>
     * {@link PaymentRequest#MANUAL_ENTRY_TYPE_KEY MANUAL_ENTRY_TYPE_KEY}<BR>
     * ({@link PaymentRequest#CSC_KEY CSC_KEY} can be supplied at a discretion of a merchant)<BR>
     * Values can be: "Yes", "No"
     */
    public static final String  MANUAL_PURCHASE_ENABLED_FLAG_KEY = "ManualPurchaseEnabledFlag";
    /**
     * String constant. This key is used to identify a value in the {@link #mConfig mConfig} HashMap (Mandatory).<BR>
     * corresponding value contains whether or not manual refund is enabled for the currently logged on merchant.
     * In case of a manual payment the following data items must be provided as a part of this payment:<BR>
     * {@link PaymentRequest#AMOUNT_KEY AMOUNT_KEY}<BR>
     * {@link PaymentRequest#CURRENCY_KEY CURRENCY_KEY}<BR>
     * {@link PaymentRequest#CARD_NUMBER_KEY CARD_NUMBER_KEY}<BR>
     * {@link PaymentRequest#CARD_EXP_MONTH CARD_EXP_MONTH}<BR>
     * {@link PaymentRequest#CARD_EXP_YEAR CARD_EXP_YEAR}<BR>
     * {@link PaymentRequest#MANUAL_ENTRY_TYPE_KEY MANUAL_ENTRY_TYPE_KEY}<BR>
     * ({@link PaymentRequest#CSC_KEY CSC_KEY} can be supplied at a discretion of a merchant)<BR>
     * Values can be: "Yes", "No"
     */
    public static final String  MANUAL_REFUND_ENABLED_FLAG_KEY = "ManualRefundEnabledFlag";
    /*
     * String constant. Internal use
     */
    public static final String  MAX_PURCHASE_AMOUNT_KEY = "MaxPurchaseAmount";
    /*
     * String constant. Internal use
     */
    public static final String  MERCHANT_ADDRESS_COLUMN = "ADDRESS";
    /*
     * String constant. Internal use
     */
    public static final String  MERCHANT_CATEGORY_CODE_KEY = "MerchantCategoryCode";
    /*
     * String constant. Internal use
     */
    public static final String  MERCHANT_NAME_COLUMN = "NAME";
    /*
     * String constant. Internal use
     */
    public static final String  MERCHANT_TYPE_KEY = "MerchantType";
    /**
     * String constant. This key is used to identify a value in the {@link #mConfig mConfig} HashMap (Mandatory).<BR>
     * corresponding value contains whether or not payment request using MOTO workflow enabled for the currently logged on merchant.
     * In case of using MOTO workflow the following data items must be provided as a part of that payment:<BR>
     * {@link PaymentRequest#AMOUNT_KEY AMOUNT_KEY}<BR>
     * {@link PaymentRequest#CURRENCY_KEY CURRENCY_KEY}<BR>
     * {@link PaymentRequest#PAYMENT_METHOD_KEY PAYMENT_METHOD_KEY}<BR>
     * When a list of available payment methods not received in the response message the following objects must be provided:<BR>
     * {@link AlternativePaymentMethod#NAME AlternativePaymentMethod.NAME}<BR>
     * {@link AlternativePaymentMethod#DESCRIPTION AlternativePaymentMethod.DESCRIPTION}<BR>
     * {@link AlternativePaymentMethod#CURRENCY_LIST AlternativePaymentMethod.CURRENCY_LIST}<BR>
     * {@link AlternativePaymentMethod#IS_REFUND_SUPPORTED AlternativePaymentMethod.IS_REFUND_SUPPORTED}<BR>
     * Values can be: "Yes", "No"
     */
    public static final String  MOTO_PAYMENT_ENABLED_FLAG_KEY = "MotoPaymentEnabledFlag";
    /**
     * String constant. This key is used to identify a value in the {@link #mConfig mConfig} HashMap (Mandatory).<BR>
     * corresponding value contains whether or not refund request using MOTO workflow enabled for the currently logged on merchant.
     * In case of using MOTO workflow the following data items must be provided as a part of that payment:<BR>
     * {@link PaymentRequest#AMOUNT_KEY AMOUNT_KEY}<BR>
     * {@link PaymentRequest#CURRENCY_KEY CURRENCY_KEY}<BR>
     * {@link PaymentRequest#PAYMENT_METHOD_KEY PAYMENT_METHOD_KEY}<BR>
     * {@link PaymentRequest#MERCHANT_TRANSACTION_ID_KEY MERCHANT_TRANSACTION_ID_KEY}<BR>
     * or <BR>
     * {@link PaymentRequest#CARD_NUMBER_KEY CARD_NUMBER_KEY}<BR>
     * {@link PaymentRequest#CARD_EXP_MONTH CARD_EXP_MONTH}<BR>
     * {@link PaymentRequest#CARD_EXP_YEAR CARD_EXP_YEAR}<BR>
     * {@link PaymentRequest#MANUAL_ENTRY_TYPE_KEY MANUAL_ENTRY_TYPE_KEY}<BR>
     * Values can be: "Yes", "No"
     */
    public static final String  MOTO_REFUND_ENABLED_FLAG_KEY = "MotoRefundEnabledFlag";
    /**
     * String constant. This key is used to identify a value in the {@link #mConfig mConfig} HashMap (Mandatory).<BR>
     * corresponding value contains merchant phone number
     */
    public static final String  PHONE_NUMBER_KEY = "PhoneNumber";
    /*
     * String constant. Internal use
     */
    public static final String  PRIMARY_FLAG_KEY = "PrimaryFlag";
    /**
     * String constant. This key is used to identify a value in the {@link #mConfig mConfig} HashMap (Mandatory).<BR>
     * corresponding value contains whether or not pre-auth request performed without a prompt for CP processing is enabled
     * for the currently logged on merchant.
     * In case of prompt-less payment the following data items must be provided as a part of this payment:<BR>
     * {@link PaymentRequest#AMOUNT_KEY AMOUNT_KEY}<BR>
     * {@link PaymentRequest#CURRENCY_KEY CURRENCY_KEY} <BR>
     * {@link PaymentRequest#PAYMENT_METHOD_KEY PAYMENT_METHOD_KEY}<BR>
     * ({@link PaymentRequest#CARD_DATA_KEY CARD_DATA_KEY} can be supplied at a discretion of a merchant)<BR>
     * Values can be: "Yes", "No"
     */
    public static final String  PREAUTH_ENABLED_FLAG_KEY = "PreAuthEnabledFlag";
    /*
     * String constant. Internal use
     */
    public static final String  PURCHASE_ENABLED_FLAG_KEY = "PurchaseEnabledFlag";
    /**
     * String constant. This key is used to identify a value in the {@link #mConfig mConfig} HashMap (Mandatory).<BR>
     * corresponding value contains whether or not a purchase and cashout are enabled for the currently logged on merchant.
     * In case of purchase and cashout the following data items must be provided as a part of this payment:<BR>
     * {@link PaymentRequest#AMOUNT_KEY AMOUNT_KEY}<BR>
     * {@link PaymentRequest#CASHBACK_AMOUNT_KEY CASHBACK_AMOUNT_KEY} <BR>
     * {@link PaymentRequest#CURRENCY_KEY CURRENCY_KEY} <BR>
     * ({@link PaymentRequest#CARD_DATA_KEY CARD_DATA_KEY} can be supplied at a discretion of a merchant)<BR>
     * Values can be: "Yes", "No"
     */
    public static final String  PURCHASE_AND_CASHOUT_ENABLED_FLAG_KEY = "PurchaseAndCashoutEnabledFlag";
    /**
     * String constant. This key is used to identify a value in the {@link #mConfig mConfig} HashMap (Mandatory).<BR>
     * corresponding value contains whether or not refund without an available transaction data is enabled for the currently logged on merchant.
     * In case of prompt-less payment the following data items must be provided as a part of this payment:<BR>
     * {@link PaymentRequest#AMOUNT_KEY AMOUNT_KEY}<BR>
     * {@link PaymentRequest#MERCHANT_TRANSACTION_ID_KEY MERCHANT_TRANSACTION_ID_KEY}<BR>
     * {@link PaymentRequest#CURRENCY_KEY CURRENCY_KEY} <BR>
     * {@link PaymentRequest#PAYMENT_METHOD_KEY PAYMENT_METHOD_KEY}<BR>
     * Values can be: "Yes", "No"
     */
    public static final String  REFUND_ENABLED_FLAG_KEY = "RefundEnabledFlag";
    /*
     * String constant. Internal use
     */
    public static final String  REGISTERED_IDENTIFIER_KEY = "RegisteredIdentifier";
    /**
     * String constant. This key is used to identify a value in the {@link #mConfig mConfig} HashMap (Mandatory).<BR>
     * corresponding value contains whether or not a tip prompt is enabled for the currently logged on merchant.
     * Values can be: "Yes", "No"
     */
    public static final String  TIP_PROMPT_ENABLED_FLAG_KEY = "TipPromptEnabledFlag";
    /**
     * String constant. This key is used to identify a value in the {@link #mConfig mConfig} HashMap (Mandatory).<BR>
     * corresponding value contains whether or not a void/reversal by transaction id for the currently logged on merchant.
     * Values can be: "Yes", "No"
     */
    public static final String  VOID_ENABLED_FLAG_KEY = "VoidEnabledFlag";

    /**
     * All fields are final and set only by the constructor, so a Merchant never changes which
     * values it refers to. The lists and the map are not copied, though, so their contents can
     * still change through anyone else who holds them.
     */
    final String                    mRecordId;
    final String                    mMerchantName;
    final String                    mMerchantAddress;
    final String                    mCountryCode;
    final String                    mMerchantCategoryCode;
    /**
     * The flags use the Boolean wrapper, so any of them may be null if the caller passed null.
     * Unboxing a null one into a boolean, as in an if condition, throws NullPointerException. Use
     * Boolean.TRUE.equals(...) where null must read as false.
     */
    final Boolean                   mIsPrimaryFlag;
    final Boolean                   mIsBalanceEnquiry;
    /**
     * The cashout ceiling and the maximum purchase amount are stored as given. Nothing here checks
     * their sign or range, or how they relate to each other.
     */
    final Decimal                   mCashoutCeiling;
    final Boolean                   mIsCashoutOnlyEnabled;
    final Boolean                   mIsForceOfflineEnabled;
    final Boolean                   mIsManualPreAuthEnabled;
    final Boolean                   mIsManualPurchaseEnabled;
    final Boolean                   mIsManualRefundEnabled;
    final Decimal                   mMaxPurchaseAmount;
    final Boolean                   mIsMotoPaymentEnabled;
    final Boolean                   mIsMotoRefundEnabled;
    final String                    mPhoneNumber;
    final Boolean                   mIsPreAuthEnabled;
    final Boolean                   mIsPurchaseAndCashoutEnabled;
    final Boolean                   mIsPurchaseEnabled;
    final Boolean                   mIsRefundEnabled;
    final Boolean                   mIsTipPromptEnabled;
    final Boolean                   mIsVoidEnabled;
    /**
     * The acquirers, currencies, config and alternative payment methods keep the exact instances
     * passed in. A null or an empty collection is accepted as it stands.
     */
    final ArrayList<Acquirer>       mAcquirers;
    final ArrayList<String>         mCurrencies;
    /**
     * Holds string values under the *_KEY constants of this class, where flags read "Yes" or "No".
     * Nothing here keeps this map in step with the typed flag fields, so a flag and its config
     * entry can disagree.
     */
    final HashMap<String, String>   mConfig;
    final ArrayList<AlternativePaymentMethod> mAlternativePaymentMethods;

    /**
     * Arguments are positional, and many neighbouring ones share the Boolean type. Passing two
     * flags in swapped order compiles without a warning, so keep the parameter order matched in
     * every caller and in the assignments below.
     */
    public Merchant(
            String                      recordId,
            String                      merchantName,
            String                      merchantAddress,
            String                      countryCode,
            String                      merchantCategoryCode,
            Boolean                     isPrimaryFlag,
            Boolean                     isBalanceEnquiry,
            Decimal                     cashoutCeiling,
            Boolean                     isCashoutOnlyEnabled,
            Boolean                     isForceOfflineEnabled,
            Boolean                     isManualPreAuthEnabled,
            Boolean                     isManualPurchaseEnabled,
            Boolean                     isManualRefundEnabled,
            Decimal                     maxPurchaseAmount,
            Boolean                     isMotoPaymentEnabled,
            Boolean                     isMotoRefundEnaled,
            String                      phoneNumber,
            Boolean                     isPreAuthEnabled,
            Boolean                     isPurchaseAndCashoutEnabled,
            Boolean                     isPurchaseEnabled,
            Boolean                     isRefundEnabled,
            Boolean                     isTipPromptEnabled,
            Boolean                     isVoidEnabled,
            ArrayList<Acquirer>         acquirers,
            ArrayList<String>           currencies,
            HashMap<String, String>     config,
            ArrayList<AlternativePaymentMethod> alternativePaymentMethods)
    {
        // Each argument is stored unchecked and no field gets a default, so a null argument stays
        // null in the field.
        mRecordId = recordId;
        mMerchantName = merchantName;
        mMerchantAddress = merchantAddress;
        mCountryCode = countryCode;
        mMerchantCategoryCode = merchantCategoryCode;
        mIsPrimaryFlag = isPrimaryFlag;
        mIsBalanceEnquiry = isBalanceEnquiry;
        mCashoutCeiling = cashoutCeiling;
        mIsCashoutOnlyEnabled = isCashoutOnlyEnabled;
        mIsForceOfflineEnabled = isForceOfflineEnabled;
        mIsManualPreAuthEnabled = isManualPreAuthEnabled;
        mIsManualPurchaseEnabled = isManualPurchaseEnabled;
        mIsManualRefundEnabled = isManualRefundEnabled;
        mMaxPurchaseAmount = maxPurchaseAmount;
        mIsMotoPaymentEnabled = isMotoPaymentEnabled;
        mIsMotoRefundEnabled = isMotoRefundEnaled;
        mPhoneNumber = phoneNumber;
        mIsPreAuthEnabled = isPreAuthEnabled;
        mIsPurchaseAndCashoutEnabled = isPurchaseAndCashoutEnabled;
        mIsPurchaseEnabled = isPurchaseEnabled;
        mIsRefundEnabled = isRefundEnabled;
        mIsTipPromptEnabled = isTipPromptEnabled;
        mIsVoidEnabled = isVoidEnabled;
        mAcquirers = acquirers;
        mCurrencies = currencies;
        mConfig = config;
        mAlternativePaymentMethods = alternativePaymentMethods;
    }

    /**
     * Returns a string representation of the object. In many implementations, the returned string
     * should provide the logical representation of JSON object.  It's recommended all subclasses
     * override this method (standard behavior).
     */
    @Override
    public String toString()
    {
        // Every field is written in declaration order, separated by commas. Null fields appear as
        // the text null, and the lists and the map use their own toString. The output includes the
        // merchant name, address and phone number exactly as stored.
        return "Merchant{" + 
            "mRecordId=" + mRecordId + "," + 
            "mMerchantName=" + mMerchantName + "," + 
            "mMerchantAddress=" + mMerchantAddress + "," + 
            "mCountryCode=" + mCountryCode + "," + 
            "mMerchantCategoryCode=" + mMerchantCategoryCode + "," + 
            "mIsPrimaryFlag=" + mIsPrimaryFlag + "," + 
            "mIsBalanceEnquiry=" + mIsBalanceEnquiry + "," + 
            "mCashoutCeiling=" + mCashoutCeiling + "," + 
            "mIsCashoutOnlyEnabled=" + mIsCashoutOnlyEnabled + "," + 
            "mIsForceOfflineEnabled=" + mIsForceOfflineEnabled + "," + 
            "mIsManualPreAuthEnabled=" + mIsManualPreAuthEnabled + "," + 
            "mIsManualPurchaseEnabled=" + mIsManualPurchaseEnabled + "," + 
            "mIsManualRefundEnabled=" + mIsManualRefundEnabled + "," + 
            "mMaxPurchaseAmount=" + mMaxPurchaseAmount + "," + 
            "mIsMotoPaymentEnabled=" + mIsMotoPaymentEnabled + "," + 
            "mIsMotoRefundEnabled=" + mIsMotoRefundEnabled + "," + 
            "mPhoneNumber=" + mPhoneNumber + "," + 
            "mIsPreAuthEnabled=" + mIsPreAuthEnabled + "," + 
            "mIsPurchaseAndCashoutEnabled=" + mIsPurchaseAndCashoutEnabled + "," + 
            "mIsPurchaseEnabled=" + mIsPurchaseEnabled + "," + 
            "mIsRefundEnabled=" + mIsRefundEnabled + "," + 
            "mIsTipPromptEnabled=" + mIsTipPromptEnabled + "," + 
            "mIsVoidEnabled=" + mIsVoidEnabled + "," + 
            "mAcquirers=" + mAcquirers + "," + 
            "mCurrencies=" + mCurrencies + "," + 
            "mConfig=" + mConfig + "," + 
            "mAlternativePaymentMethods=" + mAlternativePaymentMethods + "}";
    }

    /**
     * Returns the stored list itself, not a copy. A change made through it is seen by every later
     * caller of this Merchant and by the code that built it.
     */
    public ArrayList<Acquirer> getAcquirers()
    {
        return mAcquirers;
    }

    /**
     * Returns the list as given to the constructor, so it may be null or empty.
     */
    public ArrayList<AlternativePaymentMethod> getAlternativePaymentMethods()
    {
        return mAlternativePaymentMethods;
    }

    /**
     * Returned exactly as passed to the constructor, with no rounding or range check.
     */
    public Decimal getCashoutCeiling()
    {
        return mCashoutCeiling;
    }

    /**
     * Returns the map given to the constructor; look values up with the *_KEY constants of this
     * class. A key that is not present yields null from HashMap.get, not "No".
     */
    public HashMap<String, String> getConfig()
    {
        return mConfig;
    }

    public String getCountryCode()
    {
        return mCountryCode;
    }

    /**
     * The order is that of the constructor argument; duplicates are neither removed nor rejected.
     */
    public ArrayList<String> getCurrencies()
    {
        return mCurrencies;
    }

    /**
     * Returns the wrapper as stored, which may be null. The same holds for every Boolean getter
     * below, so callers that unbox must handle null.
     */
    public Boolean getIsBalanceEnquiry()
    {
        return mIsBalanceEnquiry;
    }

    public Boolean getIsCashoutOnlyEnabled()
    {
        return mIsCashoutOnlyEnabled;
    }

    public Boolean getIsForceOfflineEnabled()
    {
        return mIsForceOfflineEnabled;
    }

    public Boolean getIsManualPreAuthEnabled()
    {
        return mIsManualPreAuthEnabled;
    }

    public Boolean getIsManualPurchaseEnabled()
    {
        return mIsManualPurchaseEnabled;
    }

    public Boolean getIsManualRefundEnabled()
    {
        return mIsManualRefundEnabled;
    }

    public Boolean getIsMotoPaymentEnabled()
    {
        return mIsMotoPaymentEnabled;
    }

    public Boolean getIsMotoRefundEnabled()
    {
        return mIsMotoRefundEnabled;
    }

    public Boolean getIsPreAuthEnabled()
    {
        return mIsPreAuthEnabled;
    }

    /**
     * May be null like the other flags. Nothing in this class ensures that only one merchant in a
     * list has this flag set.
     */
    public Boolean getIsPrimaryFlag()
    {
        return mIsPrimaryFlag;
    }

    public Boolean getIsPurchaseAndCashoutEnabled()
    {
        return mIsPurchaseAndCashoutEnabled;
    }

    public Boolean getIsPurchaseEnabled()
    {
        return mIsPurchaseEnabled;
    }

    public Boolean getIsRefundEnabled()
    {
        return mIsRefundEnabled;
    }

    public Boolean getIsTipPromptEnabled()
    {
        return mIsTipPromptEnabled;
    }

    public Boolean getIsVoidEnabled()
    {
        return mIsVoidEnabled;
    }

    /**
     * Returned as stored; nothing here compares it with the cashout ceiling or with any request
     * amount.
     */
    public Decimal getMaxPurchaseAmount()
    {
        return mMaxPurchaseAmount;
    }

    public String getMerchantAddress()
    {
        return mMerchantAddress;
    }

    public String getMerchantCategoryCode()
    {
        return mMerchantCategoryCode;
    }

    public String getMerchantName()
    {
        return mMerchantName;
    }

    public String getPhoneNumber()
    {
        return mPhoneNumber;
    }

    /**
     * Returned as passed to the constructor; uniqueness across merchants is not checked here.
     */
    public String getRecordId()
    {
        return mRecordId;
    }
}
