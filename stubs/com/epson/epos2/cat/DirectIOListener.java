// Stand-in for the Epson ePOS2 SDK (vendor SDK, not served by Maven Central): the listener the app's peers implement.
package com.epson.epos2.cat;

public interface DirectIOListener {
	void onCatDirectIO(Cat cat, int eventNumber, int data, String string);
}
