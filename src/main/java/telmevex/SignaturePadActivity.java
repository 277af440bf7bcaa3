/*
 * Builds an activity whose creation and back press are handled by a managed peer. Native methods
 * are registered when the class loads, each constructor binds the instance, and both overrides
 * forward straight to native code without calling the base implementation.
 */
package telmevex;

public class SignaturePadActivity
	extends velleno.PosActivity
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onBackPressed:()V:GetOnBackPressedHandler\n" +
			"";
		// This table lists just two methods, so only onCreate and onBackPressed reach the managed
		// side; other callbacks fall through to the base activity.
		mono.android.Runtime.register ("Presentation.Activities.SignaturePad.SignaturePadActivity, Presentation.Android", SignaturePadActivity.class, __md_methods);
	}


	public SignaturePadActivity ()
	{
		super ();
		if (getClass () == SignaturePadActivity.class)
			mono.android.TypeManager.Activate ("Presentation.Activities.SignaturePad.SignaturePadActivity, Presentation.Android", "", this, new java.lang.Object[] {  });
	}


	public SignaturePadActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		// The managed constructor receives contentLayoutId boxed as an Int32, matching the single
		// type in the list.
		if (getClass () == SignaturePadActivity.class)
			mono.android.TypeManager.Activate ("Presentation.Activities.SignaturePad.SignaturePadActivity, Presentation.Android", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}

	@Override
	public void onCreate (android.os.Bundle bundle)
	{
		n_onCreate (bundle);
	}

	private native void n_onCreate (android.os.Bundle bundle);


	@Override
	public void onBackPressed ()
	{
		// super.onBackPressed is not called here, so the activity closes on back only if the
		// native method makes it do so.
		n_onBackPressed ();
	}

	private native void n_onBackPressed ();

	/**
	 * Created on first use and emptied in place by monodroidClearReferences, so everything added
	 * stays reachable as long as this activity is.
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
