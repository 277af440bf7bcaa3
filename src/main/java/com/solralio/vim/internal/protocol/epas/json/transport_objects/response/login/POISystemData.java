/*
 * Groups the terminal's clock time, software, status and terminal data as reported in a login
 * response.
 */
package com.solralio.vim.internal.protocol.epas.json.transport_objects.response.login;

import java.util.Date;

public class POISystemData {
 public Date DateTime;
 public POISoftware POISoftware;
 public POIStatus POIStatus;
 public POITerminalData POITerminalData;
}
