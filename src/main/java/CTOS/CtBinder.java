/*
 * Looks up an Android system service by name through the hidden ServiceManager, retrying once a
 * second, and stores the binder for getBinder.
 */
package CTOS;

import android.os.IBinder;
import android.util.Log;

public class CtBinder {
	private final String TAG = "CtBinder";
	private final String Version = "0.0.1";
	private IBinder binder = null;

	public CtBinder() {
		Log.i(TAG, "VR_" + Version);
	}

	public int getAPIService(String name, int retry)
	{
		// With retry 3, up to three lookups each followed by a one-second wait, then the final
		// lookup below: four in all.
		for(int i=0; i < retry; i++)
		{
			if(getAPIService(name) == 0)
				return 0;
			else
			{
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
					// Restores the interrupt flag before stopping the waits early.
					Thread.currentThread().interrupt();
					break;
				}
			}
		}
		return getAPIService(name);
	}
	
	private int getAPIService(String name) {
		try {
			// ServiceManager is a hidden API, so it is reached through reflection
			Object service = new Object();
			binder = (IBinder) Class.forName("android.os.ServiceManager")
					.getMethod("getService", String.class)
					.invoke(service, new String(name));

		} catch (Exception e) {
			Log.d(TAG, e.toString());
		}
		
		if (binder == null) {
			Log.d(TAG, "Service is null " + name);
			return -1;
		}
		else
		{
			Log.d(TAG, "Find binder " + name);			
			return 0;
		}
	}

	/**
	 * Null until a lookup finds a service.
	 */
	public IBinder getBinder() {
		return binder;
	}
}
