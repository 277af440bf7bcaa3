/*
 * Immutable barcode pairing a BarcodeType with its text value, made only through the nested
 * Builder, whose setters return the same builder for chaining and whose build() copies the fields
 * set so far into a new Barcode.
 */
package com.solralio.vim.api.common;

public class Barcode
{
    private final BarcodeType type;
    private final String value;

    public BarcodeType getType()
    {
        return type;
    }

    public String getValue()
    {
        return value;
    }

    @Override
    public String toString()
    {
        return "Barcode{" +
                "type=" + type +
                ", value='" + value + '\'' +
                '}';
    }

    /**
     * Private so the Builder is the only way in; a field never set on the builder stays null.
     */
    private Barcode(Builder builder)
    {
        type = builder.type;
        value = builder.value;
    }

    public static final class Builder
    {
        private BarcodeType type;
        private String value;

        public Builder()
        {
        }

        public final Builder barcodeType(BarcodeType val)
        {
            type = val;
            return this;
        }

        public final Builder barcodeValue(String val)
        {
            value = val;
            return this;
        }

        /**
         * Each call returns a separate Barcode, so reusing the builder leaves earlier results
         * unchanged.
         */
        public final Barcode build()
        {
            return new Barcode(this);
        }
    }
}
