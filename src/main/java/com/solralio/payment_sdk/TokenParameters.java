/*
 * Bundles a creation method, a scope string and a token type into a value fixed at construction;
 * the scope is any String, so a Token scope constant such as Token.VENUE_SCOPE can be passed but
 * is not required.
 */
package com.solralio.payment_sdk;

public final class TokenParameters {

    final TokenCreationMethod mCreationMethod;

    final String mScope;

    final TokenType mTokenType;

    public TokenParameters(TokenCreationMethod creationMethod, String scope, TokenType tokenType) {
        this.mCreationMethod = creationMethod;
        this.mScope = scope;
        this.mTokenType = tokenType;
    }

    @Override
    public String toString() {
        return "TokenParameters{mCreationMethod=" + mCreationMethod + ",mScope=" + mScope + ",mTokenType=" + mTokenType + "}";
    }

    public TokenCreationMethod getCreationMethod() {
        return mCreationMethod;
    }

    public String getScope() {
        return mScope;
    }

    public TokenType getTokenType() {
        return mTokenType;
    }
}
