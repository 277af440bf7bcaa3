/*
 * Sends an activity's onCreate and options-menu callbacks to a managed .NET activity through the
 * Mono.Android runtime. Class loading registers both native methods with handlers of the managed
 * type named in the call. Each constructor finishes the base activity setup before activating the
 * managed peer with a matching signature, and the reference list holds Java objects for that peer.
 */
package zenlera;

public class RetailHomeFunctionsActivity
	extends velleno.PosActivity
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	// Binds the native methods below to their managed handlers
	static {
		// Each entry gives a method name, its JNI signature and a handler getter, separated by
		// colons and ended by a newline.
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onOptionsItemSelected:(Landroid/view/MenuItem;)Z:GetOnOptionsItemSelected_Landroid_view_MenuItem_Handler\n" +
			"";
		mono.android.Runtime.register ("Presentation.Activities.RetailHomeFunctions.RetailHomeFunctionsActivity, Presentation.Android", RetailHomeFunctionsActivity.class, __md_methods);
	}


	public RetailHomeFunctionsActivity ()
	{
		super ();
		// Only an exact instance reaches activation; the empty signature and empty array pick the
		// managed constructor that has no parameters.
		if (getClass () == RetailHomeFunctionsActivity.class)
			mono.android.TypeManager.Activate ("Presentation.Activities.RetailHomeFunctions.RetailHomeFunctionsActivity, Presentation.Android", "", this, new java.lang.Object[] {  });
	}

	public RetailHomeFunctionsActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == RetailHomeFunctionsActivity.class)
			mono.android.TypeManager.Activate ("Presentation.Activities.RetailHomeFunctions.RetailHomeFunctionsActivity, Presentation.Android", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}


	@Override
	public void onCreate (android.os.Bundle savedInstanceState)
	{
		// The base onCreate is not called from Java here, so it runs only if the managed handler
		// invokes it.
		n_onCreate (savedInstanceState);
	}

	private native void n_onCreate (android.os.Bundle savedInstanceState);


	@Override
	public boolean onOptionsItemSelected (android.view.MenuItem item)
	{
		return n_onOptionsItemSelected (item);
	}

	private native boolean n_onOptionsItemSelected (android.view.MenuItem item);

	// Keeps Java objects referenced by the managed peer alive
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// The list is built on the first added reference, and duplicates stay in it until it is
		// cleared.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
