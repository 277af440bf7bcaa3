/*
 * Plain Object peer that overrides no Java methods, so its empty method table registers the class
 * only for activation and lifetime tracking. All dialog behavior lives in the managed type, while
 * the Java instance is what Java code holds.
 */
package pelvilor;

public class AsyncDialog
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// Empty because no Java method is routed to managed code.
		__md_methods = 
			"";
		// Registers this peer type with the Mono runtime
		mono.android.Runtime.register ("LSRetail.Omni.GUIExtensions.Android.Dialog.AsyncDialog, LSRetail.Omni.GUIExtensions.Android", AsyncDialog.class, __md_methods);
	}


	public AsyncDialog ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == AsyncDialog.class)
			mono.android.TypeManager.Activate ("LSRetail.Omni.GUIExtensions.Android.Dialog.AsyncDialog, LSRetail.Omni.GUIExtensions.Android", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The context goes only to the managed peer, because the Object superclass constructor takes
	 * no arguments.
	 */
	public AsyncDialog (android.content.Context context)
	{
		super ();
		if (getClass () == AsyncDialog.class)
			mono.android.TypeManager.Activate ("LSRetail.Omni.GUIExtensions.Android.Dialog.AsyncDialog, LSRetail.Omni.GUIExtensions.Android", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	/**
	 * Created on the first add; clearing it leaves an empty list in place.
	 */
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
