/*
 * Immutable input event holding its InputType and a Barcode, made only through the nested Builder.
 * Its chained setters collect the values, and build() copies them into a new Input. Any value the
 * builder never set, such as the barcode, stays null.
 */
package com.solralio.vim.api.common;

public class Input
{
    private final InputType inputType;
    private final Barcode barcode;

    public InputType getInputType()
    {
        return inputType;
    }

    public Barcode getBarcode()
    {
        return barcode;
    }

    @Override
    public String toString()
    {
        return "Input{" +
                "inputType=" + inputType +
                ", barcode=" + barcode +
                '}';
    }

    /**
     * Takes the builder's values once, so later setter calls on the builder don't change this
     * Input.
     */
    private Input(Builder builder)
    {
        inputType = builder.inputType;
        barcode = builder.barcode;
    }

    public static final class Builder
    {
        private InputType inputType;
        private Barcode barcode;

        public Builder()
        {
        }

        public final Builder inputType(InputType val)
        {
            inputType = val;
            return this;
        }

        public final Builder barcode(Barcode val)
        {
            barcode = val;
            return this;
        }

        /**
         * The builder can be reused, and each call returns a separate Input.
         */
        public final Input build()
        {
            return new Input(this);
        }
    }
}
