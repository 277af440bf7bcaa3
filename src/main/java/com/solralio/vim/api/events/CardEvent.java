/*
 * Reports a card event of a given type for an ECR and terminal at a timestamp, assembled by the
 * nested Builder into final fields. The timestamp is stored exactly as given: if the builder never
 * receives one it stays null, unlike BarcodeScanEvent, which defaults it to the current time.
 */
package com.solralio.vim.api.events;

import java.util.Date;

public class CardEvent {
    private final String ecrId;
    private final String terminalId;
    private final Date timestamp;
    private final CardEventType type;

    /**
     * Getter of {@link CardEvent#ecrId}.
     * @return ECR's id.
     */
    public String getEcrId() {
        return ecrId;
    }

    /**
     * Getter of {@link CardEvent#terminalId}.
     * @return Terminal's id.
     */
    public String getTerminalId() {
        return terminalId;
    }

    /**
     * Getter of {@link CardEvent#timestamp}.
     * @return Device's time when the event occurred.
     */
    public Date getTimestamp() {
        // Null when the builder was not given a timestamp; otherwise the same mutable Date
        // instance that was passed in.
        return timestamp;
    }


    /**
     * Getter of {@link CardEvent#type}.
     * @return Card event's type.
     */
    public CardEventType getType() {
        return type;
    }

    @Override
    public String toString() {
        // A null timestamp prints as "timestamp=null".
        return "CardEvent{" +
                "ecrId='" + ecrId + '\'' +
                ", terminalId='" + terminalId + '\'' +
                ", timestamp=" + timestamp +
                ", type=" + type +
                '}';
    }


    private CardEvent(Builder builder) {
        ecrId = builder.ecrId;
        terminalId = builder.terminalId;
        timestamp = builder.timestamp;
        type = builder.type;
    }



    public static final class Builder {
        private String ecrId;
        private String terminalId;
        private Date timestamp;
        private CardEventType type;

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

        public final Builder timestamp(Date val) {
            timestamp = val;
            return this;
        }

        public final Builder type(CardEventType val) {
            type = val;
            return this;
        }

        /**
         * No defaults or checks are applied; each unset field, including type, is null in the
         * event.
         */
        public final CardEvent build() {
            return new CardEvent(this);
        }
    }
}
