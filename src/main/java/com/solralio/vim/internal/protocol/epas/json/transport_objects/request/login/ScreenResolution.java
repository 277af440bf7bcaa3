/*
 * Holds the screen height and width as strings rather than numbers.
 */
package com.solralio.vim.internal.protocol.epas.json.transport_objects.request.login;

import java.io.Serializable;

public class ScreenResolution implements  Serializable {
	public String ScreenHeight ;
	public String ScreenWidth ;

	public ScreenResolution() {    }
}
