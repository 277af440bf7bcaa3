/*
 * Carries one print request for an ECR and terminal: a document type, two flags and a
 * PrintContent, set through the nested Builder and stored in final fields. The two flags are
 * primitive booleans, so unlike the object fields they cannot be left unset; a builder that never
 * calls integratedPrint or signatureRequired produces false for both. toString prints every field
 * and hands the content to PrintContent's format-driven output.
 */
package com.solralio.vim.api.device_requests.print;

import com.solralio.vim.api.common.DocumentType;

public class PrintRequestData {
    private final String ecrId;
    private final String terminalId;
    private final DocumentType documentType;
    /**
     * False when the builder's setter is never called, since the builder field is a primitive
     * boolean.
     */
    private final boolean integratedPrint;
    /**
     * Also false unless set, so "not specified" cannot be told apart from an explicit false.
     */
    private final boolean signatureRequired;
    private final PrintContent content;

    /**
     * Getter of {@link PrintRequestData#ecrId}.
     * @return ECR's id.
     */
    public String getEcrId() {
        return ecrId;
    }

    /**
     * Getter of {@link PrintRequestData#terminalId}.
     * @return Terminal's id.
     */
    public String getTerminalId() {
        return terminalId;
    }


    /**
     * <p>Getter of {@link PrintRequestData#documentType}.</p>
     *
     * @return Request's {@link DocumentType}.
     */
    public DocumentType getDocumentType() {
        return documentType;
    }


    /**
     * <p>Getter of {@link PrintRequestData#integratedPrint}.</p>
     *
     * @return true if this is an integrated print, false otherwise.
     */
    public boolean isIntegratedPrint() {
        return integratedPrint;
    }


    /**
     * <p>Getter of {@link PrintRequestData#signatureRequired}.</p>
     *
     * @return true if the signature is required, false otherwise.
     */
    public boolean isSignatureRequired() {
        return signatureRequired;
    }


    /**
     * <p>Getter of {@link PrintRequestData#content}.</p>
     *
     * @return Print content.
     */
    public PrintContent getContent() {
        return content;
    }


    @Override
    public String toString() {
        // The booleans print as true or false; a null content prints content=null instead of
        // calling PrintContent.toString.
        return "PrintRequestData{" +
                "ecrId='" + ecrId + '\'' +
                ", terminalId='" + terminalId + '\'' +
                ", documentType=" + documentType +
                ", integratedPrint=" + integratedPrint +
                ", signatureRequired=" + signatureRequired +
                ", content=" + content +
                '}';
    }


    /**
     * Copies references, so every request built from one builder shares the same PrintContent
     * instance.
     */
    private PrintRequestData(Builder builder) {
        ecrId = builder.ecrId;
        terminalId = builder.terminalId;
        documentType = builder.documentType;
        integratedPrint = builder.integratedPrint;
        signatureRequired = builder.signatureRequired;
        content = builder.content;
    }



    public static final class Builder {
        private String ecrId;
        private String terminalId;
        private DocumentType documentType;
        private boolean integratedPrint;
        private boolean signatureRequired;
        private PrintContent content;

        public Builder() {
        }

        public final Builder ecrId(String val) {
            ecrId = val;
            return this;
        }

        public final Builder terminalId(String val) {
            terminalId = val;
            return this;
        }

        public final Builder documentType(DocumentType val) {
            documentType = val;
            return this;
        }

        public final Builder integratedPrint(boolean val) {
            integratedPrint = val;
            return this;
        }

        public final Builder signatureRequired(boolean val) {
            signatureRequired = val;
            return this;
        }

        public final Builder content(PrintContent val) {
            content = val;
            return this;
        }

        /**
         * Performs no checks; ecrId, terminalId, documentType and content may all be null.
         */
        public final PrintRequestData build() {
            return new PrintRequestData(this);
        }
    }
}
