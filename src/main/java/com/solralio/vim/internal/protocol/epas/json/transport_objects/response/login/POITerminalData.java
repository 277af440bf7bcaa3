/*
 * Describes a terminal by its environment, serial number, profile and capability list.
 */
package com.solralio.vim.internal.protocol.epas.json.transport_objects.response.login;

import com.solralio.vim.internal.protocol.epas.json.transport_objects.common.TerminalEnvironment;

public class POITerminalData {
 public TerminalEnvironment TerminalEnvironment;
 public String POISerialNumber;
 public POIProfile POIProfile;
 public POICapabilities[] POICapabilities;
}
