// Stand-in for the Epson ePOS-Device SDK (vendor SDK, not served by Maven Central): the listener the app's peers implement.
package com.epson.eposdevice.simpleserial;

public interface CommandReplayListener {
	void onSimpleSerialCommandReplay(String ipAddress, String deviceId, byte[] data);
}
