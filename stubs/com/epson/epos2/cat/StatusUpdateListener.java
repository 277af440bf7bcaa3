// Stand-in for the Epson ePOS2 SDK (vendor SDK, not served by Maven Central): the listener the app's peers implement.
package com.epson.epos2.cat;

public interface StatusUpdateListener {
	void onCatStatusUpdate(Cat cat, int status);
}
