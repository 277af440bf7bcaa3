/*
 * Holds the login fields: timestamp, operator, language, shift, training flag, terminal and
 * software data, POI serial number and _vf_VIM.
 */
package com.solralio.vim.internal.protocol.epas.json.transport_objects.request.login;

import com.solralio.vim.internal.protocol.epas.json.transport_objects.common.SaleTerminalData;

import java.io.Serializable;
import java.util.Date;

public class LoginRequest implements Serializable {
	public Date DateTime;
	public String OperatorID;

	public SaleTerminalData SaleTerminalData;
	public String OperatorLanguage;

	public SaleSoftware SaleSoftware;
	public String ShiftNumber;
	/**
	 * A Boolean, so an unset flag stays null rather than false.
	 */
	public Boolean TrainingModeFlag ;
	public String POISerialNumber;

	public _vf_VIM _vf_VIM;
}
