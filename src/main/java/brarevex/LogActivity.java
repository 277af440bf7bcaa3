/*
 * Bridges an Android activity to a managed .NET peer. The static block registers its one native
 * method with the Mono runtime, each constructor activates the peer only for an exact instance of
 * this class, and onCreate hands its bundle to that native method. refList keeps objects given by
 * the runtime reachable until they are cleared.
 */
package brarevex;

public class LogActivity
	extends velleno.PosActivity
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"";
		mono.android.Runtime.register ("Presentation.Activities.Log.LogActivity, Presentation.Android", LogActivity.class, __md_methods);
	}


	public LogActivity ()
	{
		super ();
		// Subclasses skip this step so that their own constructor activates the managed type that
		// matches them.
		if (getClass () == LogActivity.class) {
			mono.android.TypeManager.Activate ("Presentation.Activities.Log.LogActivity, Presentation.Android", "", this, new java.lang.Object[] {  });
		}
	}


	public LogActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == LogActivity.class) {
			mono.android.TypeManager.Activate ("Presentation.Activities.Log.LogActivity, Presentation.Android", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
		}
	}


	@Override
	public void onCreate (android.os.Bundle bundle)
	{
		n_onCreate (bundle);
	}

	private native void n_onCreate (android.os.Bundle bundle);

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
