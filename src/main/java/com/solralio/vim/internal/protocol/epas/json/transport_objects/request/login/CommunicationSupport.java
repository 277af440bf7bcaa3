/*
 * Reports whether Bluetooth is supported. The field is a Boolean, so an unknown value can stay
 * null.
 */
package com.solralio.vim.internal.protocol.epas.json.transport_objects.request.login;

import java.io.Serializable;

public class CommunicationSupport implements Serializable {
	public Boolean BluetoothSupport;

	public CommunicationSupport() {    }
}
