/*
 * Adds one more abstract layer above PosDrawerActivity that takes over only onAttachFragment and
 * sends it to the managed peer, while the other callbacks stay with the parent classes.
 * Registration binds just that single native entry to the managed master-detail type, and the
 * constructors pass the optional layout id up the chain.
 */
package velleno;

public abstract class PosDrawerMasterDetailActivity
	extends velleno.PosDrawerActivity
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// Only n_onAttachFragment is listed, taking an androidx Fragment and returning void.
		__md_methods = 
			"n_onAttachFragment:(Landroidx/fragment/app/Fragment;)V:GetOnAttachFragment_Landroidx_fragment_app_Fragment_Handler\n" +
			"";
		// Binds the native callbacks to the managed type
		mono.android.Runtime.register ("Presentation.Activities.Base.PosDrawerMasterDetailActivity, Presentation.Android", PosDrawerMasterDetailActivity.class, __md_methods);
	}
	public PosDrawerMasterDetailActivity ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == PosDrawerMasterDetailActivity.class)
			mono.android.TypeManager.Activate ("Presentation.Activities.Base.PosDrawerMasterDetailActivity, Presentation.Android", "", this, new java.lang.Object[] {  });
	}
	public PosDrawerMasterDetailActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == PosDrawerMasterDetailActivity.class)
			mono.android.TypeManager.Activate ("Presentation.Activities.Base.PosDrawerMasterDetailActivity, Presentation.Android", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}
	/**
	 * Shadows PosActivity.onAttachFragment without calling super, so the parent's native handler
	 * is not reached from this method.
	 */
	public void onAttachFragment (androidx.fragment.app.Fragment fragment)
	{
		n_onAttachFragment (fragment);
	}
	private native void n_onAttachFragment (androidx.fragment.app.Fragment fragment);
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
