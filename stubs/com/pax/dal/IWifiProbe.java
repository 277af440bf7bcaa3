// Stand-in for the PAX DAL device library (a device library, not served by Maven Central): the listener the app's peers implement.
package com.pax.dal;

public interface IWifiProbe {
	interface ProbeListener {
		void onFailure(int code);
		void onFinish();
		void onProbeItem(String ssid, String mac);
	}
}
