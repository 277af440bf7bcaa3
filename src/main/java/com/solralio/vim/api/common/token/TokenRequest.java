/*
 * Immutable token request put together through the nested Builder: setters store values, build()
 * checks them and passes the builder to the private constructor, which copies each field once. The
 * retrieval type starts as CreateIfNotExisting, so the token type is the only value a caller must
 * supply, while the scheme id may stay null.
 */
package com.solralio.vim.api.common.token;

/**
 * Token request data.
 */
public class TokenRequest {
    private final TokenType type;
    private final TokenRetrievalType retrievalType;
    private final String schemeId;

    /**
     * @return Token type
     */
    public TokenType getType() {
        return type;
    }

    public TokenRetrievalType getRetrievalType() {
        return retrievalType;
    }

    public String getSchemeId() {
        return schemeId;
    }

    @Override
    public String toString() {
        return "TokenRequest{" +
                "type=" + type +
                ", retrievalType=" + retrievalType +
                ", schemeId='" + schemeId + '\'' +
                '}';
    }

    private TokenRequest(final Builder builder) {
        type = builder.type;
        retrievalType = builder.retrievalType;
        schemeId = builder.schemeId;
    }

    public static final class Builder {
        private TokenType type;
        private TokenRetrievalType retrievalType;
        private String schemeId;

        public Builder() {
            // Preset so that a request built without calling retrievalType() still carries
            // CreateIfNotExisting; a later retrievalType(null) replaces it, because build() does
            // not check this field.
            retrievalType = TokenRetrievalType.CreateIfNotExisting;
        }

        public final Builder type(TokenType val) {
            type = val;
            return this;
        }

        public final Builder retrievalType(TokenRetrievalType val) {
            retrievalType = val;
            return this;
        }

        public final Builder schemeId(String val) {
            schemeId = val;
            return this;
        }

        public final TokenRequest build() {
            validateParameters();

            return new TokenRequest(this);
        }

        /**
         * Only the type is required; a missing type makes build() throw IllegalArgumentException
         * before any TokenRequest is created.
         */
        private void validateParameters() {
            if (type == null) {
                throw new IllegalArgumentException("Token type is required.");
            }
        }
    }
}
