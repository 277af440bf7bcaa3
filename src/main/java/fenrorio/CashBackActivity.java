/*
 * Forwards an activity's creation and options-menu callbacks to a managed .NET activity through
 * the Mono.Android runtime. The static block registers the two native methods with handlers of the
 * named managed type. Either constructor runs the base activity first and then activates the
 * managed peer with the matching constructor signature, and the reference list keeps Java objects
 * that peer holds.
 */
package fenrorio;

public class CashBackActivity
	extends velleno.PosActivity
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	// Binds the native methods below to their managed handlers
	static {
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onOptionsItemSelected:(Landroid/view/MenuItem;)Z:GetOnOptionsItemSelected_Landroid_view_MenuItem_Handler\n" +
			"";
		mono.android.Runtime.register ("Presentation.Activities.CashBack.CashBackActivity, Presentation.Android", CashBackActivity.class, __md_methods);
	}


	public CashBackActivity ()
	{
		super ();
		if (getClass () == CashBackActivity.class)
			mono.android.TypeManager.Activate ("Presentation.Activities.CashBack.CashBackActivity, Presentation.Android", "", this, new java.lang.Object[] {  });
	}

	public CashBackActivity (int contentLayoutId)
	{
		// The layout id reaches the base activity first; an exact instance then activates the
		// managed constructor taking one System.Int32, with the id boxed as its only argument.
		super (contentLayoutId);
		if (getClass () == CashBackActivity.class)
			mono.android.TypeManager.Activate ("Presentation.Activities.CashBack.CashBackActivity, Presentation.Android", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}


	@Override
	public void onCreate (android.os.Bundle savedInstanceState)
	{
		// No super call is made here, so the base onCreate runs only if the managed handler calls
		// it.
		n_onCreate (savedInstanceState);
	}

	private native void n_onCreate (android.os.Bundle savedInstanceState);


	@Override
	public boolean onOptionsItemSelected (android.view.MenuItem item)
	{
		// The boolean comes straight from the managed handler; under Android menu handling, true
		// marks the item as consumed.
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
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
