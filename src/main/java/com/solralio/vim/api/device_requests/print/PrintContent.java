/*
 * Holds the content of a print request as a format value plus either plain text or predefined
 * content, assembled by the nested Builder into final fields. Both payloads may be set whatever
 * the format; toString reports only the one the format selects.
 */
package com.solralio.vim.api.device_requests.print;

import com.solralio.vim.api.common.content.ContentPredefined;
import com.solralio.vim.api.common.content.ContentText;

public class PrintContent {
    private final PrintFormatType format;
    private final ContentText text;
    private final ContentPredefined predefined;

    /**
     * Getter of {@link PrintContent#format}.
     * @return Request's format type.
     */
    public PrintFormatType getFormat() {
        return format;
    }

    /**
     * Getter of {@link PrintContent#text}.
     * @return Request's text content.
     */
    public ContentText getText() {
        return text;
    }

    /**
     * Getter of {@link PrintContent#predefined}.
     * @return Request's predefined content.
     */
    public ContentPredefined getPredefined() {
        return predefined;
    }


    @Override
    public String toString() {
        // Works like DisplayContent's toString but has no signature case. Format Text appends a
        // line separator and text.getPlainText(), or "null" when the text is missing. Format
        // Predefined appends the predefined value. Any other format, or a null format, prints only
        // the format.
        return new StringBuilder("PrintContent{")
                .append("format=").append(format)
                .append(format != PrintFormatType.Text ? "" : ", text=" + ((text == null) ? "null" : System.lineSeparator() + text.getPlainText()))
                .append(format != PrintFormatType.Predefined ? "" : ", predefined=" + predefined)
                .append('}').toString();
    }


    private PrintContent(Builder builder) {
        format = builder.format;
        text = builder.text;
        predefined = builder.predefined;
    }


    public static final class Builder {
        private PrintFormatType format;
        private ContentText text;
        private ContentPredefined predefined;

        public Builder() {
        }

        public final Builder format(PrintFormatType val) {
            format = val;
            return this;
        }

        public final Builder text(ContentText val) {
            text = val;
            return this;
        }

        public final Builder predefined(ContentPredefined val) {
            predefined = val;
            return this;
        }

        /**
         * No validation: a Text format with null text builds normally.
         */
        public final PrintContent build() {
            return new PrintContent(this);
        }
    }
}
