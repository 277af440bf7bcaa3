/*
 * Builds a drawer master-detail activity whose creation, back press and activity results are
 * handled by a managed peer. The static block registers the three native methods, the constructors
 * bind each instance, and each override forwards its arguments unchanged.
 */
package lorrora;

public class RetailPosActivity
	extends velleno.PosDrawerMasterDetailActivity
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// onActivityResult's signature (IILandroid/content/Intent;)V reads as two ints and an
		// Intent, returning void.
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onBackPressed:()V:GetOnBackPressedHandler\n" +
			"n_onActivityResult:(IILandroid/content/Intent;)V:GetOnActivityResult_IILandroid_content_Intent_Handler\n" +
			"";
		mono.android.Runtime.register ("Presentation.Activities.RetailPos.RetailPosActivity, Presentation.Android", RetailPosActivity.class, __md_methods);
	}


	public RetailPosActivity ()
	{
		super ();
		if (getClass () == RetailPosActivity.class)
			mono.android.TypeManager.Activate ("Presentation.Activities.RetailPos.RetailPosActivity, Presentation.Android", "", this, new java.lang.Object[] {  });
	}


	public RetailPosActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		// The int constructor passes the layout id both to the base and, boxed in the array, to
		// the managed constructor.
		if (getClass () == RetailPosActivity.class)
			mono.android.TypeManager.Activate ("Presentation.Activities.RetailPos.RetailPosActivity, Presentation.Android", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}

	@Override
	public void onCreate (android.os.Bundle bundle)
	{
		// super.onCreate is not called here, so any base setup runs only if the native side calls
		// it.
		n_onCreate (bundle);
	}

	private native void n_onCreate (android.os.Bundle bundle);


	@Override
	public void onBackPressed ()
	{
		// The default back handling is not invoked here; it happens only if the native method
		// triggers it.
		n_onBackPressed ();
	}

	private native void n_onBackPressed ();


	@Override
	public void onActivityResult (int requestCode, int resultCode, android.content.Intent intent)
	{
		// A null intent is passed on as is.
		n_onActivityResult (requestCode, resultCode, intent);
	}

	private native void n_onActivityResult (int requestCode, int resultCode, android.content.Intent intent);

	/**
	 * This list is created lazily and cleared in place, never set back to null, so the objects it
	 * holds stay reachable as long as this activity is.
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
