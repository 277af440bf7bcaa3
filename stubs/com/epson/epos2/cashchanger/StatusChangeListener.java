// Stand-in for the Epson ePOS2 SDK (vendor SDK, not served by Maven Central): the listener the app's peers implement.
package com.epson.epos2.cashchanger;

public interface StatusChangeListener {
	void onCChangerStatusChange(CashChanger changer, int code, java.util.Map data);
}
