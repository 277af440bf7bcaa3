package com.solralio.payment_sdk;

import java.util.ArrayList;

/**
 * Used to represent current configuration of the card reader device
 */
public final class PsdkDeviceInformation
{
    /**
     * String constant. Value that accepts any device.
     */
    public static final String ACCEPT_ANY_DEVICE_VALUE                  = "*";
    /**
     * This key's value is the same text as its constant name, like every other key here. Changing
     * the string would stop it from matching entries stored under the old text.
     */
    public static final String DEVICE_ADDRESS_KEY                       = "DEVICE_ADDRESS_KEY";
    /**
     * String constant. Address type value for a BTPAN connection.
     */
    public static final String DEVICE_ADDRESS_TYPE_BTPAN                = "BTPAN";
    /**
     * The entry under this key holds an address type such as DEVICE_ADDRESS_TYPE_BTPAN.
     */
    public static final String DEVICE_ADDRESS_TYPE_KEY                  = "DEVICE_ADDRESS_TYPE_KEY";
    /**
     * String constant. This key is designed to be used in a request message to identify a value in the {@link PaymentRequest#mSettings mSettings} HashMap.<BR>
     * corresponding value contains Payment device connection type
     */
    public static final String DEVICE_CONNECTION_TYPE_KEY               = "DEVICE_CONNECTION_TYPE_KEY";
    /**
     * String constant. This key is designed to be used in a request message to identify a value in the {@link PaymentRequest#mSettings mSettings} HashMap.<BR>
     * corresponding value contains Payment device, either it has navigation button or not
     */
    public static final String DEVICE_HAS_NAVIGATOR_KEY                 = "DEVICE_HAS_NAVIGATOR_KEY";
    /**
     * String constant. This key is designed to be used in a request message to identify a value in the {@link PaymentRequest#mSettings mSettings} HashMap.<BR>
     * corresponding value contains Payment device logical id
     */
    public static final String DEVICE_LOGICAL_ID_KEY                    = "DEVICE_LOGICAL_ID_KEY";
    /**
     * String constant. This key is designed to be used in a request message to identify a value in the {@link PaymentRequest#mSettings mSettings} HashMap.<BR>
     * corresponding value contains device mac address
     */
    public static final String DEVICE_MAC_ADDRESS_KEY                   = "DEVICE_MAC_ADDRESS_KEY";
    /**
     * String constant. This key is designed to be used in a request message to identify a value in the {@link PaymentRequest#mSettings mSettings} HashMap.<BR>
     * corresponding value contains Payment device model
     */
    public static final String DEVICE_MODEL_KEY                         = "DEVICE_MODEL_KEY";
    /**
     * String constant. This key is designed to be used in a request message to identify a value in the {@link PaymentRequest#mSettings mSettings} HashMap.<BR>
     * corresponding value contains download device serial number
     */
    public static final String DEVICE_SERIAL_NUMBER_KEY                 = "DEVICE_SERIAL_NUMBER_KEY";
    public static final String DEVICE_STATE_KEY                         = "DEVICE_STATE_KEY";
    /**
     * String constant. This key is designed to be used in request and response message to identify a value in the {@link PaymentRequest#mSettings mSettings} and {@link PaymentResponse#mResults mResults} HashMaps.<BR>
     * corresponding value contains hotspot address
     */
    public static final String HOTSPOT_ADDRESS_KEY                      = "HOTSPOT_ADDRESS_KEY";
    /**
     * String constant. This key is designed to be used in request and response message to identify a value in the {@link PaymentRequest#mSettings mSettings} and {@link PaymentResponse#mResults mResults} HashMaps.<BR>
     * corresponding value contains the PCI device reboot timestamp.<BR>
     */
    public static final String PCI_REBOOT_TIMESTAMP                     = "PCI_REBOOT_TIMESTAMP";
    /**
     * String constant. This key is designed to be used in a request message to identify a value in the {@link PaymentRequest#mSettings mSettings} HashMap.<BR>
     * corresponding value contains the port for unsolicited messages
     */
    public static final String UNSOLICITED_PORT_KEY                     = "UNSOLICITED_PORT_KEY";

    /**
     * All fields are final and assigned once in the constructor. The lists are kept as passed, not
     * copied, so their contents can change through the caller.
     */
    final String                    mConnectionType;
    final String                    mAddress;
    final String                    mMacAddress;
    final String                    mAddressType;
    final String                    mSerialNumber;
    final String                    mModel;
    final Boolean                   mHasNavigator;
    final String                    mPaymentProtocol;
    final String                    mPaymentAppName;
    final String                    mPaymentAppVersion;
    final String                    mLogicalDeviceId;
    final PaymentDeviceState        mState;
    /**
     * A primitive, so never null, unlike mHasNavigator and the Integer counts, which may be null.
     */
    final boolean                   mIsListening;
    final ArrayList<Merchant>       mMerchantConfig;
    final String                    mPciRebootTimestamp;
    final ArrayList<AllowedPendingSAFAmount>              mAllowedPendingSAFAmount;
    /**
     * These three counts are Integer wrappers. A null one throws NullPointerException when unboxed
     * into an int, for example when comparing active connections with allowed connections.
     */
    final Integer                   mAllowedPendingSAFTransactionCount;
    final Integer                   mActiveConnections;
    final Integer                   mAllowedConnections;
    final String                    mFriendlyName;
    /**
     * Held as a String, so it is neither parsed nor range-checked here.
     */
    final String                    mPort;

    /**
     * The parameter payState is stored as mState. Many adjacent parameters share the String type,
     * so swapped arguments compile silently; keep the order in step with every caller.
     */
    public PsdkDeviceInformation(
        String                      connectionType,
        String                      address,
        String                      macAddress,
        String                      addressType,
        String                      serialNumber,
        String                      model,
        Boolean                     hasNavigator,
        String                      paymentProtocol,
        String                      paymentAppName,
        String                      paymentAppVersion,
        String                      logicalDeviceId,
        PaymentDeviceState          payState,
        boolean                     isListening,
        ArrayList<Merchant>         merchantConfig,
        String                      pciRebootTimestamp,
        ArrayList<AllowedPendingSAFAmount> allowedPendingSAFAmount,
        Integer                     allowedPendingSAFTransactionCount,
        Integer                     activeConnections,
        Integer                     allowedConnections,
        String                      friendlyName,
        String                      port)
    {
        // Values are stored without validation; empty strings and nulls are kept exactly as they
        // arrive.
        mConnectionType = connectionType; 
        mAddress = address;
        mMacAddress = macAddress;
        mAddressType = addressType;
        mSerialNumber = serialNumber;
        mModel = model;
        mHasNavigator = hasNavigator;
        mPaymentProtocol = paymentProtocol; 
        mPaymentAppName = paymentAppName; 
        mPaymentAppVersion = paymentAppVersion; 
        mLogicalDeviceId = logicalDeviceId; 
        mState = payState;
        mIsListening = isListening;
        // Each Merchant's fields are final, but this list itself is shared with the caller and may
        // be null or empty.
        mMerchantConfig = merchantConfig;
        mPciRebootTimestamp = pciRebootTimestamp;
        mAllowedPendingSAFAmount = allowedPendingSAFAmount;
        mAllowedPendingSAFTransactionCount = allowedPendingSAFTransactionCount;
        mActiveConnections = activeConnections;
        mAllowedConnections = allowedConnections;
        mFriendlyName = friendlyName;
        mPort = port;
    }

    /**
     * Returns a string representation of the object. In many implementations, the returned string
     * should provide the logical representation of JSON object.  It's recommended all subclasses
     * override this method (standard behavior).
     */
    @Override
    public String toString()
    {
        // Fields print in declaration order and nulls print as null. Nested lists use their
        // elements' toString, so every Merchant in the config expands in full.
        return "PsdkDeviceInformation{" + 
            "mConnectionType=" + mConnectionType + "," + 
            "mAddress=" + mAddress + "," + 
            "mMacAddress=" + mMacAddress + "," + 
            "mAddressType=" + mAddressType + "," + 
            "mSerialNumber=" + mSerialNumber + "," + 
            "mModel=" + mModel + "," + 
            "mHasNavigator=" + mHasNavigator + "," + 
            "mPaymentProtocol=" + mPaymentProtocol + "," + 
            "mPaymentAppName=" + mPaymentAppName + "," + 
            "mPaymentAppVersion=" + mPaymentAppVersion + "," + 
            "mLogicalDeviceId=" + mLogicalDeviceId + "," + 
            "mState=" + mState + "," + 
            "mIsListening=" + mIsListening + "," +
            "mMerchantConfig=" + mMerchantConfig + "," +
            "mPciRebootTimestamp=" + mPciRebootTimestamp + "," +
            "mAllowedPendingSAFAmount=" + mAllowedPendingSAFAmount + "," +
            "mAllowedPendingSAFTransactionCount=" + mAllowedPendingSAFTransactionCount + "," +
            "mActiveConnections=" + mActiveConnections + "," +
            "mAllowedConnections=" + mAllowedConnections + "," +
            "mFriendlyName=" + mFriendlyName + "," +
            "mPort=" + mPort + "}";
    }

    /**
     * PCI device current number of active connections.
     * @return the Integer value of number of current active connections.
     */
    public Integer getActiveConnections()
    {
        // Nothing here checks that this count stays at or below getAllowedConnections; either
        // value may be null.
        return mActiveConnections;
    }

    /**
     * PCI device address.
     * @return the String value of the PCI device address (Bluetooth MAC (if applicable), hotspot or IP address).
     */
    public String getAddress()
    {
        return mAddress;
    }

    /**
     * PCI device address type.
     * @return the String value of the address type (WIFI, BTPAN, USBWIFI).
     */
    public String getAddressType()
    {
        return mAddressType;
    }

    /**
     * PCI maximum number of connections allowed at one time.
     * @return the Integer value for the maximum number of connections allowed at one time.
     */
    public Integer getAllowedConnections()
    {
        return mAllowedConnections;
    }

    /**
     * Credit card associated limits for currency and amount of offline transactions for different Payment applications/networks that need to be enforced in offline mode (if supported).
     * @return ArrayList of AllowedPendingSAFAmount containing an AID, a currency and an offline transaction max amount
     */
    public ArrayList<AllowedPendingSAFAmount> getAllowedPendingSAFAmount()
    {
        // Returns the stored list itself; changes made through it show in this object.
        return mAllowedPendingSAFAmount;
    }

    /**
     * Maximum number offline transactions per card that would be accumulated for later transmission when online.
     * @return the Integer value for the maximum number of maximum number offline transactions per card.
     */
    public Integer getAllowedPendingSAFTransactionCount()
    {
        return mAllowedPendingSAFTransactionCount;
    }

    /**
     * @return the String value of Payment device connection type
     */
    public String getConnectionType()
    {
        return mConnectionType;
    }

    /**
     * PCI device friendly name.
     * @return the String value of the PCI device “friendly” name.
     */
    public String getFriendlyName()
    {
        return mFriendlyName;
    }

    /**
     * @return the Boolean value of device, either it has navigation button or not
     */
    public Boolean getHasNavigator()
    {
        // May return null; compare with Boolean.TRUE when null must read as false.
        return mHasNavigator;
    }

    /**
     * Is the device currently in listening mode. A device can be in listening mode to listen for unsolicited messages from the PCI device.
     * @return true - device is currently in listening mode, false - otherwise.
     */
    public boolean getIsListening()
    {
        // Primitive, so it never returns null, unlike getHasNavigator.
        return mIsListening;
    }

    /**
     * @return the String value of Payment device logical id
     */
    public String getLogicalDeviceId()
    {
        return mLogicalDeviceId;
    }

    /**
     * @return the String value of device mac address
     */
    public String getMacAddress()
    {
        return mMacAddress;
    }

    /**
     * List of PAN MIDs available to the user.
     * @return the ArrayList of configured merchants.
     */
    public ArrayList<Merchant> getMerchantConfig()
    {
        // Returns the shared list as passed in, which may be null or empty.
        return mMerchantConfig;
    }

    /**
     * @return the String value of the Payment device model
     */
    public String getModel()
    {
        return mModel;
    }

    /**
     * Provides name of the PCI device payment application and supporting libraries in a human readable text format.
     * @return the String value of the name of the PCI device payment application and supporting libraries in a human readable text format.
     */
    public String getPaymentAppName()
    {
        return mPaymentAppName;
    }

    /**
     * Provides version of the PCI device application software.
     * @return the String value of payment app version.
     */
    public String getPaymentAppVersion()
    {
        return mPaymentAppVersion;
    }

    /**
     * Payment application name (like: UPA, VGK,V/X).
     * @return the String value of the appl name.
     */
    public String getPaymentProtocol()
    {
        return mPaymentProtocol;
    }

    /**
     * PCI device reboot timestamp.
     * @return the String value of the PCI device reboot timestamp.
     */
    public String getPciRebootTimestamp()
    {
        return mPciRebootTimestamp;
    }

    /**
     * PCI device port. This value is used to communicate with the PCI device.
     * @return the String value of port.
     */
    public String getPort()
    {
        // Returned as the raw string. A caller that needs a number must parse it and handle
        // NumberFormatException, including on an empty value.
        return mPort;
    }

    /**
     * @return the String value of the download device serial number
     */
    public String getSerialNumber()
    {
        return mSerialNumber;
    }

    /**
     * State of the device.
     * @return PaymentDeviceState enumeration.
     */
    public PaymentDeviceState getState()
    {
        // May be null if the constructor received null for payState.
        return mState;
    }
}
