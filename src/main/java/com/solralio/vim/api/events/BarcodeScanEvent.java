/*
 * Reports a barcode scan for an ECR and terminal together with the barcode data and a timestamp,
 * built through the nested Builder. Unlike the other event builders here, build() fills a missing
 * timestamp with the current time, so a built event never has a null timestamp.
 */
package com.solralio.vim.api.events;

import com.solralio.vim.api.common.Barcode;

import java.util.Date;

public class BarcodeScanEvent {
    private final String ecrId;
    private final String terminalId;
    private final Date timestamp;
    private final Barcode barcode;

    /**
     * Getter of {@link BarcodeScanEvent#ecrId}.
     * @return ECR's id.
     */
    public String getEcrId() {
        return ecrId;
    }

    /**
     * Getter of {@link BarcodeScanEvent#terminalId}.
     * @return Terminal's id.
     */
    public String getTerminalId() {
        return terminalId;
    }

    /**
     * Getter of {@link BarcodeScanEvent#timestamp}.
     * @return Device's time when the event occurred.
     */
    public Date getTimestamp() {
        // Returns the stored Date object itself; java.util.Date is mutable, so changing the
        // returned value changes the event's timestamp too.
        return timestamp;
    }

    /**
     * Getter of {@link BarcodeScanEvent#barcode}.
     * @return Barcode's data.
     */
    public Barcode getBarcode() {
        return barcode;
    }

    @Override
    public String toString() {
        return "BarcodeScanEvent{" +
                "ecrId='" + ecrId + '\'' +
                ", terminalId='" + terminalId + '\'' +
                ", timestamp=" + timestamp +
                ", barcode=" + barcode +
                '}';
    }


    private BarcodeScanEvent(Builder builder) {
        ecrId = builder.ecrId;
        terminalId = builder.terminalId;
        timestamp = builder.timestamp;
        barcode = builder.barcode;
    }



    public static final class Builder {
        private String ecrId;
        private String terminalId;
        private Date timestamp;
        private Barcode barcode;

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
         * Passing null, or never calling this, leaves build() to supply the time.
         */
        public final Builder timestamp(Date val) {
            timestamp = val;
            return this;
        }

        public final Builder barcode(Barcode val) {
            barcode = val;
            return this;
        }

        public final BarcodeScanEvent build() {
            // The default is written into the builder's own field, so a second build from the same
            // builder reuses the first build's time instead of taking a fresh one.
            if (timestamp == null) {
                timestamp = new Date();
            }

            return new BarcodeScanEvent(this);
        }
    }
}
