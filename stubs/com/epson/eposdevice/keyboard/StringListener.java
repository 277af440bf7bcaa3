// Stand-in for the Epson ePOS-Device SDK (vendor SDK, not served by Maven Central): the listener the app's peers implement.
package com.epson.eposdevice.keyboard;

public interface StringListener {
	void onKbdString(String ipAddress, String deviceId, String input, int sequence);
}
