// Stand-in for the Epson ePOS-Device SDK (vendor SDK, not served by Maven Central): the listener the app's peers implement.
package com.epson.eposdevice.display;

public interface ReceiveListener {
	void onDspReceive(String ipAddress, String deviceId, int code, int sequence);
}
