// Stand-in for the Epson ePOS2 SDK (vendor SDK, not served by Maven Central): the listener the app's peers implement.
package com.epson.epos2.cashchanger;

public interface DepositListener {
	void onCChangerDeposit(CashChanger changer, int code, int status, int amount, java.util.Map data);
}
