/*
 * Peer subclass of AsyncDialog that also registers an empty method table, so it adds no
 * Java-visible behavior. Its constructors call AsyncDialog's no-argument constructor, whose class
 * check fails for this subclass. As a result, only the activation here creates a managed peer, and
 * that peer has this subclass's type.
 */
package pelvilor;

public class CentralAuthDialog
	extends pelvilor.AsyncDialog
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Registers this peer type with the Mono runtime
		mono.android.Runtime.register ("LSRetail.Omni.GUIExtensions.Android.Dialog.CentralAuthDialog, LSRetail.Omni.GUIExtensions.Android", CentralAuthDialog.class, __md_methods);
	}


	public CentralAuthDialog ()
	{
		// AsyncDialog() skips its own activation here because getClass() returns
		// CentralAuthDialog.
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == CentralAuthDialog.class)
			mono.android.TypeManager.Activate ("LSRetail.Omni.GUIExtensions.Android.Dialog.CentralAuthDialog, LSRetail.Omni.GUIExtensions.Android", "", this, new java.lang.Object[] {  });
	}


	public CentralAuthDialog (android.content.Context context)
	{
		// Calls super() rather than super(context), so the context is handed over only through the
		// activation below.
		super ();
		if (getClass () == CentralAuthDialog.class)
			mono.android.TypeManager.Activate ("LSRetail.Omni.GUIExtensions.Android.Dialog.CentralAuthDialog, LSRetail.Omni.GUIExtensions.Android", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	/**
	 * Private, so it is a separate list from AsyncDialog's refList; the overrides below use only
	 * this one.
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
