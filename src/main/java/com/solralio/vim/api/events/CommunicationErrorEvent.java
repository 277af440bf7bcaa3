/*
 * Reports a communication error for an ECR and terminal with a timestamp, an error type and a
 * free-text details string, filled through the nested Builder. The fields are not declared final,
 * but this class assigns them only in the private constructor and offers only getters, so their
 * values stay as built. The timestamp is not defaulted and may be null.
 */
package com.solralio.vim.api.events;

import java.util.Date;

public class CommunicationErrorEvent {
    private String ecrId;
    private String terminalId;
    private Date timestamp;
    private CommunicationErrorType type;
    private String details;

    /**
     * Getter of {@link CommunicationErrorEvent#ecrId}.
     * @return ECR's id.
     */
    public String getEcrId() {
        return ecrId;
    }

    /**
     * Getter of {@link CommunicationErrorEvent#terminalId}.
     * @return Terminal's id.
     */
    public String getTerminalId() {
        return terminalId;
    }

    /**
     * Getter of {@link CommunicationErrorEvent#timestamp}.
     * @return Device's time when the event occurred.
     */
    public Date getTimestamp() {
        return timestamp;
    }

    /**
     * Getter of {@link CommunicationErrorEvent#type}.
     * @return Error's type.
     */
    public CommunicationErrorType getType() {
        return type;
    }

    /**
     * Getter of {@link CommunicationErrorEvent#details}.
     * @return Error's details.
     */
    public String getDetails() {
        return details;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, while the timestamp and type use their own
        // toString. Example: details "timeout" with everything else unset prints ecrId='null',
        // terminalId='null', timestamp=null, type=null, details='timeout'.
        return "CommunicationErrorEvent{" +
                "ecrId='" + ecrId + '\'' +
                ", terminalId='" + terminalId + '\'' +
                ", timestamp=" + timestamp +
                ", type=" + type +
                ", details='" + details + '\'' +
                '}';
    }


    private CommunicationErrorEvent(Builder builder) {
        ecrId = builder.ecrId;
        terminalId = builder.terminalId;
        timestamp = builder.timestamp;
        type = builder.type;
        details = builder.details;
    }



    public static final class Builder {
        private String ecrId;
        private String terminalId;
        private Date timestamp;
        private CommunicationErrorType type;
        private String details;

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

        public final Builder type(CommunicationErrorType val) {
            type = val;
            return this;
        }

        /**
         * Free text stored as given; null prints as 'null'.
         */
        public final Builder details(String val) {
            details = val;
            return this;
        }

        /**
         * Builds without validation; a builder can be reused, and each call returns a separate
         * event.
         */
        public final CommunicationErrorEvent build() {
            return new CommunicationErrorEvent(this);
        }
    }
}
