/*
 * Holds one piece of display content: a format value plus three optional payloads (text,
 * predefined, signature), set through the nested Builder and fixed in final fields once built.
 * Nothing ties the payloads to the format while building, so any combination can be set. Only
 * toString uses the format, to choose which payload to show.
 */
package com.solralio.vim.api.device_requests.display;

import com.solralio.vim.api.common.content.ContentPredefined;
import com.solralio.vim.api.common.content.ContentText;
import com.solralio.vim.api.common.signature_capture.Signature;

public class DisplayContent {
    private final DisplayFormatType format;
    private final ContentText text;
    private final ContentPredefined predefined;
    private final Signature signature;

    /**
     * Getter of {@link DisplayContent#format}.
     * @return Display format's type.
     */
    public DisplayFormatType getFormat() {
        return format;
    }


    /**
     * Getter of {@link DisplayContent#text}.
     * @return Request's text content.
     */
    public ContentText getText() {
        return text;
    }


    /**
     * Getter of {@link DisplayContent#predefined}.
     * @return Request's predefined content.
     */
    public ContentPredefined getPredefined() {
        return predefined;
    }

    /**
     * Getter of {@link DisplayContent#signature}.
     *
     * @return Request's signature content.
     */
    public Signature getSignature() {
        return signature;
    }

    @Override
    public String toString() {
        // Only the payload matching format is appended; the other two checks yield empty strings.
        // For format Text with non-null text the result is "DisplayContent{format=Text, text="
        // followed by a line separator, then text.getPlainText(), then "}". A null format matches
        // none of the three checks, so only "format=null" appears.
        return new StringBuilder("DisplayContent{")
                .append("format=").append(format)
                .append(format != DisplayFormatType.Text ? "" : ", text=" + ((text == null) ? "null" : System.lineSeparator() + text.getPlainText()))
                .append(format != DisplayFormatType.Predefined ? "" : ", predefined=" + predefined)
                .append(format != DisplayFormatType.Signature ? "" : ", signature=" + signature)
                .append('}').toString();
    }


    private DisplayContent(Builder builder) {
        format = builder.format;
        text = builder.text;
        predefined = builder.predefined;
        signature = builder.signature;
    }


    public static final class Builder {
        private DisplayFormatType format;
        private ContentText text;
        private ContentPredefined predefined;
        /**
         * Unlike the other builder fields this one is public, so a caller can assign it directly
         * as well as through signature(...).
         */
        public Signature signature;
        public Builder() {
        }

        public final Builder format(DisplayFormatType val) {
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

        public final Builder signature(Signature val) {
            signature = val;
            return this;
        }

        /**
         * Builds from the builder's current values with no validation; any field never set stays
         * null.
         */
        public final DisplayContent build() {
            return new DisplayContent(this);
        }
    }
}
