package com.solralio.vim.internal.terminal_identification.protocol.json.transport_objects;

/**
 * A terminal identifies itself: its serial number, the protocol it speaks and its sub-devices.
 */
public class POIIdentificationRequest {
    public String POISerialNumber;
    public String ProtocolName;
    public String ProtocolVersion;
    public SubDevice[] SubDevices;

    public static class SubDevice {
        public String Type;
        public String SerialNumber;
    }
}
