// Stand-in for the .NET (Mono) for Android runtime's Java side (a host, not rebuilt): the application
// hands its context to the runtime before anything else runs.
package mono;

import android.content.Context;

public final class MonoPackageManager {
	private static Context context;

	private MonoPackageManager ()
	{
	}

	public static synchronized void setContext (Context context)
	{
		MonoPackageManager.context = context;
	}

	public static synchronized Context getContext ()
	{
		return context;
	}
}
