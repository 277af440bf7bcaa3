package com.solralio.vim.api.terminal_information;

/**
 * A device attached to a terminal, such as a PIN pad or a printer, as the terminal names it.
 */
public class TerminalSubDevice {
    private final String type;
    private final String serialNumber;

    public TerminalSubDevice(String type, String serialNumber) {
        this.type = type;
        this.serialNumber = serialNumber;
    }

    public String getType() {
        return type;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    @Override
    public String toString() {
        return "TerminalSubDevice{" +
                "type='" + type + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                '}';
    }
}
