/*
 * Carries a display request for one ECR and terminal identifier pair along with a list of
 * DisplayOutput entries, built through the nested Builder. The constructor ensures the list field
 * is never null, so callers can iterate getDisplayOutput() without a null check.
 */
package com.solralio.vim.api.device_requests.display;

import java.util.Collections;
import java.util.List;

public class DisplayRequestData {
    private final String ecrId;
    private final String terminalId;
    private final List<DisplayOutput> displayOutput;

    /**
     * Getter of {@link DisplayRequestData#ecrId}.
     * @return ECR's id.
     */
    public String getEcrId() {
        return ecrId;
    }

    /**
     * Getter of {@link DisplayRequestData#terminalId}.
     * @return Terminal's id.
     */
    public String getTerminalId() {
        return terminalId;
    }

    /**
     * <p>Getter of {@link DisplayRequestData#displayOutput}.</p>
     *
     * @return Request's list of outputs.
     */
    public List<DisplayOutput> getDisplayOutput() {
        // Returns the same list object that was passed to the builder, so later changes made
        // through that reference show up here.
        return displayOutput;
    }

    @Override
    public String toString() {
        return "DisplayRequestData{" +
                "ecrId='" + ecrId + '\'' +
                ", terminalId='" + terminalId + '\'' +
                ", displayOutput=" + displayOutput +
                '}';
    }


    private DisplayRequestData(Builder builder) {
        ecrId = builder.ecrId;
        terminalId = builder.terminalId;
        // A null or unset list becomes Collections.emptyList(), which is immutable: adding to the
        // list returned by the getter then throws UnsupportedOperationException.
        displayOutput = (builder.displayOutput != null) ? builder.displayOutput : Collections.emptyList();
    }



    public static final class Builder {
        private String ecrId;
        private String terminalId;
        private List<DisplayOutput> displayOutput;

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
         * Sets the displayOutput field despite the shorter method name.
         */
        public final Builder display(List<DisplayOutput> val) {
            displayOutput = val;
            return this;
        }

        public final DisplayRequestData build() {
            return new DisplayRequestData(this);
        }
    }
}
