// Stand-in for the Epson ePOS-Device SDK (vendor SDK, not served by Maven Central): the listener the app's peers implement.
package com.epson.eposdevice.keyboard;

public interface KeyPressListener {
	void onKbdKeyPress(String ipAddress, String deviceId, int keyCode, String ascii);
}
