// Stand-in for the Epson ePOS-Device SDK (vendor SDK, not served by Maven Central): the listener the app's peers implement.
package com.epson.eposdevice.commbox;

public interface GetCommHistoryListener {
	void onGetCommHistory(String deviceId, int code, java.util.ArrayList history, int sequence);
}
