/*
 * Gives the Android application object a managed counterpart. The constructor hands this context
 * to the Mono package manager before any lifecycle callback runs, and onCreate, onTerminate and
 * onTrimMemory each forward to a native method.
 */
package velleno;

public class PosApplication
	extends android.app.Application
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// Lists the three native callbacks with their JNI signatures; onTrimMemory's (I)V takes
		// the int level and returns nothing.
		__md_methods = 
			"n_onCreate:()V:GetOnCreateHandler\n" +
			"n_onTerminate:()V:GetOnTerminateHandler\n" +
			"n_onTrimMemory:(I)V:GetOnTrimMemory_IHandler\n" +
			"";
	}
	public PosApplication ()
	{
		super ();
		// Hands the application context to the Mono runtime
		mono.MonoPackageManager.setContext (this);
	}
	public void onCreate ()
	{
		n_onCreate ();
	}
	private native void n_onCreate ();
	public void onTerminate ()
	{
		n_onTerminate ();
	}
	private native void n_onTerminate ();
	public void onTrimMemory (int level)
	{
		n_onTrimMemory (level);
	}
	private native void n_onTrimMemory (int level);
	// Keeps Java objects referenced by the managed peer alive
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
