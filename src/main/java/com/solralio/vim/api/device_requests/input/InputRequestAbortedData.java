/*
 * Identifies an aborted input request only by its ECR and terminal identifiers, with no reason or
 * payload; the nested Builder collects both and build() copies them into final fields.
 */
package com.solralio.vim.api.device_requests.input;

public class InputRequestAbortedData {
    private final String ecrId;
    private final String terminalId;

    /**
     * Getter of {@link InputRequestAbortedData#ecrId}.
     * @return ECR's id.
     */
    public String getEcrId() {
        return ecrId;
    }

    /**
     * Getter of {@link InputRequestAbortedData#terminalId}.
     * @return Terminal's id.
     */
    public String getTerminalId() {
        return terminalId;
    }

    @Override
    public String toString() {
        return "InputRequestAbortedData{" +
                "ecrId='" + ecrId + '\'' +
                ", terminalId='" + terminalId + '\'' +
                '}';
    }


    private InputRequestAbortedData(Builder builder) {
        ecrId = builder.ecrId;
        terminalId = builder.terminalId;
    }



    /**
     * build() does not reset the builder, so one builder can be reused and each call yields a new
     * object with the values set so far.
     */
    public static final class Builder {
        private String ecrId;
        private String terminalId;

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

        /**
         * Neither identifier is required; a field never set stays null, and toString prints it as
         * 'null' inside the quotes.
         */
        public final InputRequestAbortedData build() {
            return new InputRequestAbortedData(this);
        }
    }
}
