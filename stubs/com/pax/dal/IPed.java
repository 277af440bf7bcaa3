// Stand-in for the PAX DAL device library (a device library, not served by Maven Central): the listener the app's peers implement.
package com.pax.dal;

public interface IPed {
	interface IPedInputPinListener {
		void onKeyEvent(com.pax.dal.entity.EKeyCode keyCode);
	}
}
