/*
 * Carries the sale terminal's capabilities, profile, environment, totals group and device details
 * as a serializable data object with a public no-argument constructor.
 */
package com.solralio.vim.internal.protocol.epas.json.transport_objects.common;

import com.solralio.vim.internal.protocol.epas.json.transport_objects.request.login._vf_DeviceInfo;

import java.io.Serializable;

public class SaleTerminalData implements Serializable {
	public SaleCapabilities[] SaleCapabilities;
	public SaleProfile SaleProfile;
	public TerminalEnvironment TerminalEnvironment;
	public String TotalsGroupID;
	public _vf_DeviceInfo _vf_DeviceInfo;
	public String _vf_SaleTerminalSerialNumber;

	public SaleTerminalData() {    }
}
