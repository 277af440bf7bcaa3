/*
 * Reports a maintenance-related event for an ECR and terminal: a timestamp, a MaintenanceEventType
 * and an optional details string, set through the nested Builder and stored in final fields. Its
 * shape matches CommunicationErrorEvent except that these fields are final. The timestamp is not
 * defaulted, so a builder without one yields a null timestamp.
 */
package com.solralio.vim.api.events;

import java.util.Date;

public class MaintenanceEvent {
    private final String ecrId;
    private final String terminalId;
    private final Date timestamp;
    /**
     * One of the six MaintenanceEventType constants, or null when unset.
     */
    private final MaintenanceEventType type;
    /**
     * Free text carried as given; nothing ties its content to the type.
     */
    private final String details;

    /**
     * Getter of {@link MaintenanceEvent#ecrId}.
     * @return ECR's id.
     */
    public String getEcrId() {
        return ecrId;
    }

    /**
     * Getter of {@link MaintenanceEvent#terminalId}.
     * @return Terminal's id.
     */
    public String getTerminalId() {
        return terminalId;
    }

    /**
     * Getter of {@link MaintenanceEvent#timestamp}.
     * @return Device's time when the event occurred.
     */
    public Date getTimestamp() {
        // The same Date instance that was given to the builder, not a copy.
        return timestamp;
    }

    /**
     * Getter of {@link MaintenanceEvent#type}.
     * @return Maintenance's type.
     */
    public MaintenanceEventType getType() {
        return type;
    }

    /**
     * Getter of {@link MaintenanceEvent#details}.
     * @return Maintenance's details.
     */
    public String getDetails() {
        return details;
    }

    @Override
    public String toString() {
        // Example: type Shutdown and nothing else set prints ecrId='null', terminalId='null',
        // timestamp=null, type=Shutdown, details='null'.
        return "MaintenanceEvent{" +
                "ecrId='" + ecrId + '\'' +
                ", terminalId='" + terminalId + '\'' +
                ", timestamp=" + timestamp +
                ", type=" + type +
                ", details='" + details + '\'' +
                '}';
    }


    private MaintenanceEvent(Builder builder) {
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
        private MaintenanceEventType type;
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

        public final Builder type(MaintenanceEventType val) {
            type = val;
            return this;
        }

        public final Builder details(String val) {
            details = val;
            return this;
        }

        /**
         * No checks; each call creates a new event from the builder's current values.
         */
        public final MaintenanceEvent build() {
            return new MaintenanceEvent(this);
        }
    }
}
