// Stand-in for the .NET (Mono) for Android runtime's Java side (a host, not rebuilt): the application
// hands its context to the runtime before anything else runs; the runtime binds the application
// class's own natives, which it lists in __md_methods without registering them.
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
		Class<?> cls = context.getClass ();
		try {
			// the application names no managed type: it stands under its Java name
			mono.android.Runtime.register (cls.getName (), cls, (String) cls.getField ("__md_methods").get (null));
		} catch (NoSuchFieldException | IllegalAccessException e) {
			// a context class without natives
		}
	}

	public static synchronized Context getContext ()
	{
		return context;
	}
}
