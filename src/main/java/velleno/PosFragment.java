/*
 * Backs the app's fragments with a managed peer that handles onResume and onPause. The static
 * block registers those two native entries, and each constructor activates the peer when this
 * exact class is built. refList holds objects the peer needs kept alive.
 */
package velleno;

public class PosFragment
	extends androidx.fragment.app.Fragment
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onResume:()V:GetOnResumeHandler\n" +
			"n_onPause:()V:GetOnPauseHandler\n" +
			"";
		// Binds the native callbacks to the managed type
		mono.android.Runtime.register ("Presentation.Activities.Base.PosFragment, Presentation.Android", PosFragment.class, __md_methods);
	}
	public PosFragment ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == PosFragment.class)
			mono.android.TypeManager.Activate ("Presentation.Activities.Base.PosFragment, Presentation.Android", "", this, new java.lang.Object[] {  });
	}
	/**
	 * Uses the androidx Fragment constructor that takes a layout id, and passes the same int to
	 * the managed constructor as a System.Int32.
	 */
	public PosFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == PosFragment.class)
			mono.android.TypeManager.Activate ("Presentation.Activities.Base.PosFragment, Presentation.Android", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}
	public void onResume ()
	{
		n_onResume ();
	}
	private native void n_onResume ();
	public void onPause ()
	{
		n_onPause ();
	}
	private native void n_onPause ();
	// Keeps Java objects referenced by the managed peer alive
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Duplicates are kept, since add appends without checking.
		refList.add (obj);
	}
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
