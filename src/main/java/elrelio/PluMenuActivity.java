/*
 * Builds an Android activity whose onCreate and options-menu selection are handled by the managed
 * type named in the static block. The static block registers the native methods once, when the
 * class loads. Each constructor then binds the new instance to its managed peer. Each lifecycle
 * override passes its arguments to the matching native method and returns that method's result.
 */
package elrelio;

public class PluMenuActivity
	extends velleno.PosActivity
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry has the form name:JNI signature:handler lookup and ends with a newline, and
		// the trailing empty string closes the table.
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onOptionsItemSelected:(Landroid/view/MenuItem;)Z:GetOnOptionsItemSelected_Landroid_view_MenuItem_Handler\n" +
			"";
		mono.android.Runtime.register ("Presentation.Activities.PluMenu.PluMenuActivity, Presentation.Android", PluMenuActivity.class, __md_methods);
	}


	public PluMenuActivity ()
	{
		super ();
		// Only an exact instance of this class activates here; a subclass fails this test, so its
		// own constructor binds its own managed type.
		if (getClass () == PluMenuActivity.class)
			mono.android.TypeManager.Activate ("Presentation.Activities.PluMenu.PluMenuActivity, Presentation.Android", "", this, new java.lang.Object[] {  });
	}


	public PluMenuActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == PluMenuActivity.class)
			mono.android.TypeManager.Activate ("Presentation.Activities.PluMenu.PluMenuActivity, Presentation.Android", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}

	@Override
	public void onCreate (android.os.Bundle bundle)
	{
		n_onCreate (bundle);
	}

	private native void n_onCreate (android.os.Bundle bundle);


	@Override
	public boolean onOptionsItemSelected (android.view.MenuItem item)
	{
		return n_onOptionsItemSelected (item);
	}

	private native boolean n_onOptionsItemSelected (android.view.MenuItem item);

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
