/*
 * Holds free and total memory as strings; no unit is fixed here.
 */
package com.solralio.vim.internal.protocol.epas.json.transport_objects.request.login;

import java.io.Serializable;

public class Memory implements Serializable {
	public String FreeMemory ;
	public String TotalMemory ;

	public Memory() {    }
}
