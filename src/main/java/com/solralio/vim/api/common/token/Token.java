package com.solralio.vim.api.common.token;

import java.util.Date;

/**
 * Token data.
 */
public class Token {
    private final TokenType type;
    private final String value;
    private final Date expiry;
    private final String schemeId;

    /**
     * @return Type of the token.
     */
    public TokenType getType() {
        return type;
    }

    /**
     * @return Token value.
     */
    public String getValue() {
        return value;
    }

    /**
     * Field (optional)
     * Expiration date. This is the date that the token expires. If tokenisation scheme does not supply
     * an expiration, then this field will be absent.
     * @return The expiration date of the token.
     */
    public Date getExpiry() {
        return expiry;
    }

    /**
     * Field (optional)
     * The schemeId is the unique descriptor assigned for the tokenization scheme used by the token service provider.
     * @return The schemeId field as a string.
     */
    public String getSchemeId() {
        return schemeId;
    }

    @Override
    public String toString() {
        return "Token{" +
                "type=" + type +
                ", value='" + value + '\'' +
                ", expiry=" + expiry +
                ", schemeId='" + schemeId + '\'' +
                '}';
    }

    private Token(final Builder builder) {
        type = builder.type;
        value = builder.value;
        // The Date is stored by reference. Changing it afterwards changes this token's expiry.
        expiry = builder.expiry;
        schemeId = builder.schemeId;
    }

    public static final class Builder {
        private TokenType type;
        private String value;
        private Date expiry;
        private String schemeId;

        public Builder() {
        }

        public final Builder type(TokenType val) {
            type = val;
            return this;
        }

        public final Builder value(String val) {
            value = val;
            return this;
        }

        public final Builder expiry(Date val) {
            expiry = val;
            return this;
        }

        public final Builder schemeId(String val) {
            schemeId = val;
            return this;
        }

        /**
         * Throws IllegalArgumentException rather than a checked exception when a required field is
         * missing.
         */
        public final Token build() {
            validateParameters();

            return new Token(this);
        }

        /**
         * Only type and value are required. Expiry and schemeId may stay null, matching their
         * optional fields.
         */
        private void validateParameters() {
            if (type == null) {
                throw new IllegalArgumentException("Token type is required.");
            }

            // An empty string passes. Only null is rejected.
            if (value == null) {
                throw new IllegalArgumentException("Token value is required.");
            }
        }
    }
}
