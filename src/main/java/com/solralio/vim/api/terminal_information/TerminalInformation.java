/*
 * Holds the identity a terminal reports: a serial number, a protocol name and version, and a list
 * of sub-devices. Instances come only from the nested Builder, which requires the serial number
 * and leaves the other values optional. build() assigns the builder's values to final fields and
 * turns a missing sub-device list into an empty one.
 */
package com.solralio.vim.api.terminal_information;

import java.util.Collections;
import java.util.List;

public class TerminalInformation {

    private final String serialNumber;

    private final String protocolName;

    private final String protocolVersion;

    private final List<TerminalSubDevice> subDevices;

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getProtocolName() {
        return protocolName;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    /**
     * Returns the same list object that was passed to Builder.subDevices, or an empty list; this
     * class does not copy it.
     */
    public List<TerminalSubDevice> getSubDevices() {
        return subDevices;
    }

    @Override
    public String toString() {
        return "TerminalInformation" + "{"
                + "serialNumber='" + serialNumber + '\''
                + ", protocolName='" + protocolName + '\''
                + ", protocolVersion='" + protocolVersion + '\''
                + ", subDevices=" + subDevices
                + '}';
    }

    private TerminalInformation(Builder builder) {
        serialNumber = builder.serialNumber;
        protocolName = builder.protocolName;
        protocolVersion = builder.protocolVersion;
        // A null or unset list becomes Collections.emptyList(), so getSubDevices never returns
        // null; that fallback list is immutable.
        subDevices = builder.subDevices != null ? builder.subDevices : Collections.<TerminalSubDevice>emptyList();
    }

    public static class Builder {

        private final String serialNumber;

        private String protocolName;

        private String protocolVersion;

        private List<TerminalSubDevice> subDevices;

        /**
         * The serial number is the only required value, and it is not checked for null here.
         */
        public Builder(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public Builder protocolName(String protocolName) {
            this.protocolName = protocolName;
            return this;
        }

        public Builder protocolVersion(String protocolVersion) {
            this.protocolVersion = protocolVersion;
            return this;
        }

        public Builder subDevices(List<TerminalSubDevice> subDevices) {
            this.subDevices = subDevices;
            return this;
        }

        public TerminalInformation build() {
            return new TerminalInformation(this);
        }
    }


}
