/*
 * Carries a token's value, scheme, scope, type, expiry string, extra string data and a created
 * flag, all fixed by the constructor and returned as stored by the getters.
 */
package com.solralio.payment_sdk;

import java.util.HashMap;

public final class Token {

    /**
     * Predefined scope strings; the constructor takes any String for scope and does not check it
     * against these.
     */
    public static final String ORGANIZATION_SCOPE = "Organization";

    public static final String VENUE_SCOPE = "Venue";

    public static final String MERCHANT_SCOPE = "Merchant";

    final String mValue;

    final String mScheme;

    final String mScope;

    final TokenType mTokenType;

    final String mExpiry;

    /**
     * The constructor keeps the caller's map reference and getData returns that same reference, so
     * edits made through either side show up in this token.
     */
    final HashMap<String, String> mData;

    final boolean mIsCreated;

    public Token(String value, String scheme, String scope, TokenType tokenType, String expiry, HashMap<String, String> data, boolean isCreated) {
        this.mValue = value;
        this.mScheme = scheme;
        this.mScope = scope;
        this.mTokenType = tokenType;
        this.mExpiry = expiry;
        this.mData = data;
        this.mIsCreated = isCreated;
    }

    @Override
    public String toString() {
        return "Token{mValue=" + mValue + ",mScheme=" + mScheme + ",mScope=" + mScope + ",mTokenType=" + mTokenType + ",mExpiry=" + mExpiry + ",mData=" + mData + ",mIsCreated=" + mIsCreated + "}";
    }

    public HashMap<String, String> getData() {
        return mData;
    }

    public String getExpiry() {
        return mExpiry;
    }

    public boolean getIsCreated() {
        return mIsCreated;
    }

    public String getScheme() {
        return mScheme;
    }

    public String getScope() {
        return mScope;
    }

    public TokenType getTokenType() {
        return mTokenType;
    }

    public String getValue() {
        return mValue;
    }
}
