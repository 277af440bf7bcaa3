/*
 * CardInformation defines a card record as an abstract set of getters and setters for PAN parts,
 * track data, encrypted data with KSNs, account and balance values, brand, tokens, EMV tags and
 * VAS data, and it holds shared brand and card-status string constants. The create factory returns
 * the private CppProxy, which keeps only a native handle and a destroyed flag. Every accessor call
 * therefore goes into native code and reads or writes state there instead of in Java fields. The
 * handle is released at most once, through _djinni_private_destroy or through finalize, because
 * both paths go through one getAndSet on the flag.
 */
package com.solralio.payment_sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The only subclass here is the private CppProxy, and create is the only way this class hands out
 * an instance, so callers work purely through the abstract methods.
 */
public abstract class CardInformation {
    /**
     * Brand names are plain String constants. Compare them with equals rather than ==, because a
     * string coming back from native code need not be the same object as these literals.
     */
    public static final String VISA = "VISA";
    public static final String MASTER_CARD = "MasterCard";
    public static final String INTERAC = "Interac";
    public static final String DINERS_CLUB = "Diners Club";
    public static final String AMEX = "American Express";
    public static final String DISCOVER = "Discover";
    public static final String JCB = "JCB";
    public static final String UPI = "Union Pay International";
    /**
     * UNSET_PAYMENT_BRAND and UNKNOWN_PAYMENT_BRAND hold different strings, so a test against one
     * of them never matches the other.
     */
    public static final String UNSET_PAYMENT_BRAND = "";
    public static final String UNKNOWN_PAYMENT_BRAND = "Unknown";

    /**
     * These status constants are the literal strings PCI_CARD and NON_PCI_CARD. Only the Java name
     * NON_PCI_CARD_STATUS carries the extra suffix; the value does not.
     */
    public static final String PCI_CARD = "PCI_CARD";
    public static final String NON_PCI_CARD_STATUS = "NON_PCI_CARD";

    
    /**
     * Returns the result of the native CppProxy.create. A CppProxy can never hold a zero handle,
     * because its constructor throws RuntimeException in that case.
     */
    public static CardInformation create() {
        return CppProxy.create();
    }

    /**
     * Getters return fresh values from the native object on each call, since the proxy stores
     * nothing in Java but the handle and the flag.
     */
    public abstract String getCardPan();

    public abstract String getCardHolderName();

    public abstract String getCardExpiry();

    public abstract String getCardCurrency();

    
    /**
     * The PAN handle, first two digits, last four digits and BIN each have their own getter and
     * setter. No Java code derives one of them from another or from getCardPan.
     */
    public abstract String getPanHandle();

    public abstract String getPanFirst2();

    
    public abstract String getPanLast4();

    
    public abstract String getBin();

    public abstract String getCvv2();

    /**
     * Each encrypted value comes with its own KSN getter and setter, and Java keeps no link
     * between a value and its KSN, so callers must set and read both halves of a pair themselves.
     */
    public abstract String getEncryptedPan();

    public abstract String getEncryptedTracks();

    public abstract String getEncryptedPanKsn();

    public abstract String getEncryptedTracksKsn();

    
    /**
     * Track 1, 2 and 3 data are held as separate strings, each read and written on its own.
     */
    public abstract String getCardTrack1();

    
    public abstract String getCardTrack2();

    
    public abstract String getCardTrack3();

    /**
     * getCardIssuerName has no matching setter in this class, so through this API it can only be
     * read.
     */
    public abstract String getCardIssuerName();

    public abstract AccountType getAccountType();

    public abstract String getAccountReference();

    /**
     * Balances use the SDK's Decimal type rather than a Java numeric type.
     */
    public abstract Decimal getAvailableBalance();

    public abstract Decimal getPreviousBalance();

    public abstract String getPaymentBrand();

    /**
     * getPaymentSchemeName is also read-only here; setPaymentBrand changes only the brand value
     * that getPaymentBrand returns to Java.
     */
    public abstract String getPaymentSchemeName();

    
    public abstract PresentationMethod getPresentationMethod();

    
    public abstract String getCardCountry();

    
    public abstract String getCardPreferredLanguages();

    public abstract String getBankUserData();

    
    public abstract String getCardToken();

    
    public abstract TokenizationMethod getCardTokenizationMethod();

    
    /**
     * Maps and lists are declared as the concrete HashMap and ArrayList types, so any
     * implementation has to return and accept exactly those classes.
     */
    public abstract HashMap<String, String> getVclCryptoInformation();

    /**
     * getCvv2Code returns a Cvv2Result and has no setter, unlike getCvv2, which returns the CVV2
     * as a String that setCvv2 can change.
     */
    public abstract Cvv2Result getCvv2Code();

    
    public abstract String getCardStatus();

    
    public abstract String getIssuerId();

    public abstract HashMap<String, String> getEmvTags();

    
    public abstract ArrayList<Token> getTokens();

    /**
     * The result is a boxed Boolean. Assigning it to a primitive boolean throws
     * NullPointerException if it is null.
     */
    public abstract Boolean getPinBypassed();

    public abstract String getProcessorCardNetwork();

    /**
     * Setters do no checking in Java. Each value, null included, is passed straight to the
     * matching native setter.
     */
    public abstract void setCardPan(String cardPan);

    public abstract void setCardHolderName(String cardHolderName);

    public abstract void setCardExpiry(String cardExpiry);

    public abstract void setCardCurrency(String cardCurrency);

    
    public abstract void setPanHandle(String panHandle);

    public abstract void setPanFirst2(String panFirst2);

    
    public abstract void setPanLast4(String panLast4);

    
    public abstract void setBin(String bin);

    public abstract void setCvv2(String cvv2);

    public abstract void setEncryptedPan(String encryptedPan);

    public abstract void setEncryptedTracks(String encryptedTracks);

    public abstract void setEncryptedPanKsn(String encryptedPanKsn);

    public abstract void setEncryptedTracksKsn(String encryptedTracksKsn);

    
    public abstract void setCardTrack1(String cardTrack1);

    
    public abstract void setCardTrack2(String cardTrack2);

    
    public abstract void setCardTrack3(String cardTrack3);

    public abstract void setIssuerId(String issuerId);

    public abstract void setAccountType(AccountType accountType);

    public abstract void setAccountReference(String accountReference);

    public abstract void setAvailableBalance(Decimal availableBalance);

    public abstract void setPreviousBalance(Decimal previousBalance);

    public abstract void setPaymentBrand(String paymentBrand);

    
    public abstract void setPresentationMethod(PresentationMethod presentationMethod);

    
    public abstract void setCardCountry(String cardCountry);

    public abstract void setCardPreferredLanguages(String cardPreferredLanguages);

    public abstract void setBankUserData(String bankUserData);

    
    public abstract void setCardToken(String cardToken);

    
    public abstract void setCardStatus(String cardStatus);

    
    public abstract void setCardTokenizationMethod(TokenizationMethod cardTokenizationMethod);

    
    public abstract void setVclCryptoInformation(HashMap<String, String> vclCryptoInformation);

    public abstract void setEmvTags(HashMap<String, String> emvTags);

    
    public abstract void setTokens(ArrayList<Token> tokens);

    /**
     * The parameter is named cardNetworkGid but feeds the same value that getProcessorCardNetwork
     * reads.
     */
    public abstract void setProcessorCardNetwork(String cardNetworkGid);

    /**
     * VAS data and the full VAS response form one more getter/setter pair, declared after the
     * other setters.
     */
    public abstract String getVasData();

    public abstract String getFullVasResponse();

    
    public abstract void setVasData(String vasData);

    public abstract void setFullVasResponse(String fullVasResponse);

    /**
     * CppProxy implements every abstract method by passing its native handle to a private native
     * method of the same name with a native_ prefix. Its only state is that handle and the
     * destroyed flag.
     */
    private static final class CppProxy extends CardInformation
    {
        /**
         * Final and set once in the constructor, so the same handle is used for the whole life of
         * the object, including calls made after destroy.
         */
        private final long nativeRef;
        /**
         * Starts false and becomes true on the first destroy. It is atomic so that two threads, or
         * a caller and the finalizer, cannot both get false.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Rejects a zero handle at construction, so every later native call receives a handle
            // other than zero.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        /**
         * A static native factory, reached only through CardInformation.create.
         */
        public static native CardInformation create();

        /**
         * Releases the native object at most once. With two calls, the first getAndSet returns
         * false and calls nativeDestroy; the second returns true and does nothing.
         */
        public void _djinni_private_destroy()
        {
            boolean destroyed = this.destroyed.getAndSet(true);
            // No accessor reads destroyed, so keeping other calls from running after the release
            // is left to the caller.
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        private native void nativeDestroy(long nativeRef);
        /**
         * Runs when the garbage collector finalizes the proxy. If the caller never called
         * _djinni_private_destroy, the native object is released here; otherwise the flag turns
         * this into a no-op.
         */
        protected void finalize() throws java.lang.Throwable
        {
            // The native release runs before super.finalize, so a failure in the superclass
            // finalizer cannot skip it.
            _djinni_private_destroy();
            super.finalize();
        }

        /**
         * Each getter follows one pattern: a public override that passes nativeRef, and a private
         * native method that receives it as _nativeRef and returns the value.
         */
        @Override
        public String getCardPan()
        {
            return native_getCardPan(this.nativeRef);
        }
        private native String native_getCardPan(long _nativeRef);

        @Override
        public String getCardHolderName()
        {
            return native_getCardHolderName(this.nativeRef);
        }
        private native String native_getCardHolderName(long _nativeRef);

        @Override
        public String getCardExpiry()
        {
            return native_getCardExpiry(this.nativeRef);
        }
        private native String native_getCardExpiry(long _nativeRef);

        @Override
        public String getCardCurrency()
        {
            return native_getCardCurrency(this.nativeRef);
        }
        private native String native_getCardCurrency(long _nativeRef);

        @Override
        public String getPanHandle()
        {
            return native_getPanHandle(this.nativeRef);
        }
        private native String native_getPanHandle(long _nativeRef);

        @Override
        public String getPanFirst2()
        {
            return native_getPanFirst2(this.nativeRef);
        }
        private native String native_getPanFirst2(long _nativeRef);

        @Override
        public String getPanLast4()
        {
            return native_getPanLast4(this.nativeRef);
        }
        private native String native_getPanLast4(long _nativeRef);

        @Override
        public String getBin()
        {
            return native_getBin(this.nativeRef);
        }
        private native String native_getBin(long _nativeRef);

        @Override
        public String getCvv2()
        {
            return native_getCvv2(this.nativeRef);
        }
        private native String native_getCvv2(long _nativeRef);

        @Override
        public String getEncryptedPan()
        {
            return native_getEncryptedPan(this.nativeRef);
        }
        private native String native_getEncryptedPan(long _nativeRef);

        @Override
        public String getEncryptedTracks()
        {
            return native_getEncryptedTracks(this.nativeRef);
        }
        private native String native_getEncryptedTracks(long _nativeRef);

        @Override
        public String getEncryptedPanKsn()
        {
            return native_getEncryptedPanKsn(this.nativeRef);
        }
        private native String native_getEncryptedPanKsn(long _nativeRef);

        @Override
        public String getEncryptedTracksKsn()
        {
            return native_getEncryptedTracksKsn(this.nativeRef);
        }
        private native String native_getEncryptedTracksKsn(long _nativeRef);

        @Override
        public String getCardTrack1()
        {
            return native_getCardTrack1(this.nativeRef);
        }
        private native String native_getCardTrack1(long _nativeRef);

        @Override
        public String getCardTrack2()
        {
            return native_getCardTrack2(this.nativeRef);
        }
        private native String native_getCardTrack2(long _nativeRef);

        @Override
        public String getCardTrack3()
        {
            return native_getCardTrack3(this.nativeRef);
        }
        private native String native_getCardTrack3(long _nativeRef);

        @Override
        public String getCardIssuerName()
        {
            return native_getCardIssuerName(this.nativeRef);
        }
        private native String native_getCardIssuerName(long _nativeRef);

        @Override
        public AccountType getAccountType()
        {
            return native_getAccountType(this.nativeRef);
        }
        /**
         * Enum values such as AccountType cross the native boundary as Java enum objects.
         */
        private native AccountType native_getAccountType(long _nativeRef);

        @Override
        public String getAccountReference()
        {
            return native_getAccountReference(this.nativeRef);
        }
        private native String native_getAccountReference(long _nativeRef);

        @Override
        public Decimal getAvailableBalance()
        {
            return native_getAvailableBalance(this.nativeRef);
        }
        /**
         * Balance values come back as Decimal objects made by the native side.
         */
        private native Decimal native_getAvailableBalance(long _nativeRef);

        @Override
        public Decimal getPreviousBalance()
        {
            return native_getPreviousBalance(this.nativeRef);
        }
        private native Decimal native_getPreviousBalance(long _nativeRef);

        @Override
        public String getPaymentBrand()
        {
            return native_getPaymentBrand(this.nativeRef);
        }
        private native String native_getPaymentBrand(long _nativeRef);

        @Override
        public String getPaymentSchemeName()
        {
            return native_getPaymentSchemeName(this.nativeRef);
        }
        private native String native_getPaymentSchemeName(long _nativeRef);

        @Override
        public PresentationMethod getPresentationMethod()
        {
            return native_getPresentationMethod(this.nativeRef);
        }
        private native PresentationMethod native_getPresentationMethod(long _nativeRef);

        @Override
        public String getCardCountry()
        {
            return native_getCardCountry(this.nativeRef);
        }
        private native String native_getCardCountry(long _nativeRef);

        @Override
        public String getCardPreferredLanguages()
        {
            return native_getCardPreferredLanguages(this.nativeRef);
        }
        private native String native_getCardPreferredLanguages(long _nativeRef);

        @Override
        public String getBankUserData()
        {
            return native_getBankUserData(this.nativeRef);
        }
        private native String native_getBankUserData(long _nativeRef);

        @Override
        public String getCardToken()
        {
            return native_getCardToken(this.nativeRef);
        }
        private native String native_getCardToken(long _nativeRef);

        @Override
        public TokenizationMethod getCardTokenizationMethod()
        {
            return native_getCardTokenizationMethod(this.nativeRef);
        }
        private native TokenizationMethod native_getCardTokenizationMethod(long _nativeRef);

        @Override
        public HashMap<String, String> getVclCryptoInformation()
        {
            return native_getVclCryptoInformation(this.nativeRef);
        }
        /**
         * The map returned here is a HashMap produced by the native call on each request, not a
         * field kept on the proxy.
         */
        private native HashMap<String, String> native_getVclCryptoInformation(long _nativeRef);

        @Override
        public Cvv2Result getCvv2Code()
        {
            return native_getCvv2Code(this.nativeRef);
        }
        private native Cvv2Result native_getCvv2Code(long _nativeRef);

        @Override
        public String getCardStatus()
        {
            return native_getCardStatus(this.nativeRef);
        }
        private native String native_getCardStatus(long _nativeRef);

        @Override
        public String getIssuerId()
        {
            return native_getIssuerId(this.nativeRef);
        }
        private native String native_getIssuerId(long _nativeRef);

        @Override
        public HashMap<String, String> getEmvTags()
        {
            return native_getEmvTags(this.nativeRef);
        }
        private native HashMap<String, String> native_getEmvTags(long _nativeRef);

        @Override
        public ArrayList<Token> getTokens()
        {
            return native_getTokens(this.nativeRef);
        }
        /**
         * Tokens come back as an ArrayList of Token, in the order the native call supplies.
         */
        private native ArrayList<Token> native_getTokens(long _nativeRef);

        @Override
        public Boolean getPinBypassed()
        {
            return native_getPinBypassed(this.nativeRef);
        }
        /**
         * The native method is declared to return a boxed Boolean rather than a primitive, so a
         * null result is possible in its type.
         */
        private native Boolean native_getPinBypassed(long _nativeRef);

        @Override
        public String getProcessorCardNetwork()
        {
            return native_getProcessorCardNetwork(this.nativeRef);
        }
        private native String native_getProcessorCardNetwork(long _nativeRef);

        /**
         * Each setter mirrors the getters: a public override that passes nativeRef and the new
         * value to a private native setter, with nothing stored on the Java side.
         */
        @Override
        public void setCardPan(String cardPan)
        {
            native_setCardPan(this.nativeRef, cardPan);
        }
        private native void native_setCardPan(long _nativeRef, String cardPan);

        @Override
        public void setCardHolderName(String cardHolderName)
        {
            native_setCardHolderName(this.nativeRef, cardHolderName);
        }
        private native void native_setCardHolderName(long _nativeRef, String cardHolderName);

        @Override
        public void setCardExpiry(String cardExpiry)
        {
            native_setCardExpiry(this.nativeRef, cardExpiry);
        }
        private native void native_setCardExpiry(long _nativeRef, String cardExpiry);

        @Override
        public void setCardCurrency(String cardCurrency)
        {
            native_setCardCurrency(this.nativeRef, cardCurrency);
        }
        private native void native_setCardCurrency(long _nativeRef, String cardCurrency);

        @Override
        public void setPanHandle(String panHandle)
        {
            native_setPanHandle(this.nativeRef, panHandle);
        }
        private native void native_setPanHandle(long _nativeRef, String panHandle);

        @Override
        public void setPanFirst2(String panFirst2)
        {
            native_setPanFirst2(this.nativeRef, panFirst2);
        }
        private native void native_setPanFirst2(long _nativeRef, String panFirst2);

        @Override
        public void setPanLast4(String panLast4)
        {
            native_setPanLast4(this.nativeRef, panLast4);
        }
        private native void native_setPanLast4(long _nativeRef, String panLast4);

        @Override
        public void setBin(String bin)
        {
            native_setBin(this.nativeRef, bin);
        }
        private native void native_setBin(long _nativeRef, String bin);

        @Override
        public void setCvv2(String cvv2)
        {
            native_setCvv2(this.nativeRef, cvv2);
        }
        private native void native_setCvv2(long _nativeRef, String cvv2);

        @Override
        public void setEncryptedPan(String encryptedPan)
        {
            native_setEncryptedPan(this.nativeRef, encryptedPan);
        }
        private native void native_setEncryptedPan(long _nativeRef, String encryptedPan);

        @Override
        public void setEncryptedTracks(String encryptedTracks)
        {
            native_setEncryptedTracks(this.nativeRef, encryptedTracks);
        }
        private native void native_setEncryptedTracks(long _nativeRef, String encryptedTracks);

        @Override
        public void setEncryptedPanKsn(String encryptedPanKsn)
        {
            native_setEncryptedPanKsn(this.nativeRef, encryptedPanKsn);
        }
        private native void native_setEncryptedPanKsn(long _nativeRef, String encryptedPanKsn);

        @Override
        public void setEncryptedTracksKsn(String encryptedTracksKsn)
        {
            native_setEncryptedTracksKsn(this.nativeRef, encryptedTracksKsn);
        }
        private native void native_setEncryptedTracksKsn(long _nativeRef, String encryptedTracksKsn);

        @Override
        public void setCardTrack1(String cardTrack1)
        {
            native_setCardTrack1(this.nativeRef, cardTrack1);
        }
        private native void native_setCardTrack1(long _nativeRef, String cardTrack1);

        @Override
        public void setCardTrack2(String cardTrack2)
        {
            native_setCardTrack2(this.nativeRef, cardTrack2);
        }
        private native void native_setCardTrack2(long _nativeRef, String cardTrack2);

        @Override
        public void setCardTrack3(String cardTrack3)
        {
            native_setCardTrack3(this.nativeRef, cardTrack3);
        }
        private native void native_setCardTrack3(long _nativeRef, String cardTrack3);

        @Override
        public void setIssuerId(String issuerId)
        {
            native_setIssuerId(this.nativeRef, issuerId);
        }
        private native void native_setIssuerId(long _nativeRef, String issuerId);

        @Override
        public void setAccountType(AccountType accountType)
        {
            native_setAccountType(this.nativeRef, accountType);
        }
        private native void native_setAccountType(long _nativeRef, AccountType accountType);

        @Override
        public void setAccountReference(String accountReference)
        {
            native_setAccountReference(this.nativeRef, accountReference);
        }
        private native void native_setAccountReference(long _nativeRef, String accountReference);

        @Override
        public void setAvailableBalance(Decimal availableBalance)
        {
            // The Decimal object is passed as given; Java does not check its scale or sign.
            native_setAvailableBalance(this.nativeRef, availableBalance);
        }
        private native void native_setAvailableBalance(long _nativeRef, Decimal availableBalance);

        @Override
        public void setPreviousBalance(Decimal previousBalance)
        {
            native_setPreviousBalance(this.nativeRef, previousBalance);
        }
        private native void native_setPreviousBalance(long _nativeRef, Decimal previousBalance);

        @Override
        public void setPaymentBrand(String paymentBrand)
        {
            native_setPaymentBrand(this.nativeRef, paymentBrand);
        }
        private native void native_setPaymentBrand(long _nativeRef, String paymentBrand);

        @Override
        public void setPresentationMethod(PresentationMethod presentationMethod)
        {
            native_setPresentationMethod(this.nativeRef, presentationMethod);
        }
        private native void native_setPresentationMethod(long _nativeRef, PresentationMethod presentationMethod);

        @Override
        public void setCardCountry(String cardCountry)
        {
            native_setCardCountry(this.nativeRef, cardCountry);
        }
        private native void native_setCardCountry(long _nativeRef, String cardCountry);

        @Override
        public void setCardPreferredLanguages(String cardPreferredLanguages)
        {
            native_setCardPreferredLanguages(this.nativeRef, cardPreferredLanguages);
        }
        private native void native_setCardPreferredLanguages(long _nativeRef, String cardPreferredLanguages);

        @Override
        public void setBankUserData(String bankUserData)
        {
            native_setBankUserData(this.nativeRef, bankUserData);
        }
        private native void native_setBankUserData(long _nativeRef, String bankUserData);

        @Override
        public void setCardToken(String cardToken)
        {
            native_setCardToken(this.nativeRef, cardToken);
        }
        private native void native_setCardToken(long _nativeRef, String cardToken);

        @Override
        public void setCardStatus(String cardStatus)
        {
            native_setCardStatus(this.nativeRef, cardStatus);
        }
        private native void native_setCardStatus(long _nativeRef, String cardStatus);

        @Override
        public void setCardTokenizationMethod(TokenizationMethod cardTokenizationMethod)
        {
            native_setCardTokenizationMethod(this.nativeRef, cardTokenizationMethod);
        }
        private native void native_setCardTokenizationMethod(long _nativeRef, TokenizationMethod cardTokenizationMethod);

        @Override
        public void setVclCryptoInformation(HashMap<String, String> vclCryptoInformation)
        {
            // The HashMap is handed to the native setter as one argument; the proxy keeps no
            // reference to it afterwards.
            native_setVclCryptoInformation(this.nativeRef, vclCryptoInformation);
        }
        private native void native_setVclCryptoInformation(long _nativeRef, HashMap<String, String> vclCryptoInformation);

        @Override
        public void setEmvTags(HashMap<String, String> emvTags)
        {
            native_setEmvTags(this.nativeRef, emvTags);
        }
        private native void native_setEmvTags(long _nativeRef, HashMap<String, String> emvTags);

        @Override
        public void setTokens(ArrayList<Token> tokens)
        {
            native_setTokens(this.nativeRef, tokens);
        }
        private native void native_setTokens(long _nativeRef, ArrayList<Token> tokens);

        @Override
        public void setProcessorCardNetwork(String cardNetworkGid)
        {
            // Passes cardNetworkGid unchanged as the processor card network value.
            native_setProcessorCardNetwork(this.nativeRef, cardNetworkGid);
        }
        private native void native_setProcessorCardNetwork(long _nativeRef, String cardNetworkGid);

        /**
         * The VAS accessors at the end follow the same handle-forwarding pattern as all the
         * others.
         */
        @Override
        public String getVasData()
        {
            return native_getVasData(this.nativeRef);
        }
        private native String native_getVasData(long _nativeRef);

        @Override
        public String getFullVasResponse()
        {
            return native_getFullVasResponse(this.nativeRef);
        }
        private native String native_getFullVasResponse(long _nativeRef);

        @Override
        public void setVasData(String vasData)
        {
            native_setVasData(this.nativeRef, vasData);
        }
        private native void native_setVasData(long _nativeRef, String vasData);

        @Override
        public void setFullVasResponse(String fullVasResponse)
        {
            // Sets the full VAS response on its own; getVasData keeps whatever value was last set
            // through setVasData.
            native_setFullVasResponse(this.nativeRef, fullVasResponse);
        }
        private native void native_setFullVasResponse(long _nativeRef, String fullVasResponse);
    }
}
