// Stand-in for the PAX DAL device library (a device library, not served by Maven Central): the listener the app's peers implement.
package com.pax.dal;

public interface IScanner {
	interface IScanListener {
		void onCancel();
		void onFinish();
		void onRead(String data);
	}
}
