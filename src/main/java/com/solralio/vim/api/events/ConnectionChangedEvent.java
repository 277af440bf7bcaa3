/*
 * Reports a change in a terminal's connection: which terminal, when, the kind of change and the
 * terminal's information, set through the nested Builder. Unlike the other events here it has no
 * ECR identifier. Its fields are not final, although only the private constructor writes them. The
 * kind comes from ConnectionChangedEventType, whose constants are Closed and Reestablished.
 */
package com.solralio.vim.api.events;

import com.solralio.vim.api.terminal_information.TerminalInformation;

import java.util.Date;

public class ConnectionChangedEvent {
    private String terminalId;
    private Date timestamp;
    /**
     * Closed or Reestablished, or null when the builder never sets it.
     */
    private ConnectionChangedEventType type;
    /**
     * The same object reference that was passed to the builder, not a copy.
     */
    private TerminalInformation terminalInformation;

    /**
     * Getter of {@link ConnectionChangedEvent#terminalId}.
     * @return Terminal's id.
     */
    public String getTerminalId() {
        return terminalId;
    }

    /**
     * Getter of {@link ConnectionChangedEvent#timestamp}.
     * @return Device's time when the event occurred.
     */
    public Date getTimestamp() {
        // Not defaulted by build(); null if no timestamp was supplied.
        return timestamp;
    }

    /**
     * Getter of {@link ConnectionChangedEvent#type}.
     * @return Connection's type.
     */
    public ConnectionChangedEventType getType() {
        return type;
    }

    /**
     * Getter of {@link ConnectionChangedEvent#terminalInformation}.
     * @return Terminal's information.
     */
    public TerminalInformation getTerminalInformation() {
        return terminalInformation;
    }



    @Override
    public String toString() {
        // terminalId is quoted; terminalInformation is printed through its own toString, or as
        // null.
        return "ConnectionChangedEvent{" +
                "terminalId='" + terminalId + '\'' +
                ", timestamp=" + timestamp +
                ", type=" + type +
                ", terminalInformation=" + terminalInformation +
                '}';
    }



    private ConnectionChangedEvent(Builder builder) {
        terminalId = builder.terminalId;
        timestamp = builder.timestamp;
        type = builder.type;
        terminalInformation = builder.terminalInformation;
    }





    public static final class Builder {
        private String terminalId;
        private Date timestamp;
        private ConnectionChangedEventType type;
        private TerminalInformation terminalInformation;

        public Builder() {
        }

        public final Builder terminalId(String val) {
            terminalId = val;
            return this;
        }

        public final Builder timestamp(Date val) {
            timestamp = val;
            return this;
        }

        public final Builder type(ConnectionChangedEventType val) {
            type = val;
            return this;
        }

        public final Builder terminalInformation(TerminalInformation val) {
            terminalInformation = val;
            return this;
        }

        /**
         * Copies the four builder values as they are; no field is required.
         */
        public final ConnectionChangedEvent build() {
            return new ConnectionChangedEvent(this);
        }
    }
}
