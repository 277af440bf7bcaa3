/*
 * Holds the name and version of the device's operating system as strings.
 */
package com.solralio.vim.internal.protocol.epas.json.transport_objects.request.login;

import java.io.Serializable;

public class DeviceOS implements  Serializable {
	public String OSName;
	public String OSVersion;

	public DeviceOS() {    }
}
