/*
 * Builds a fragment whose view is created by a managed peer. The native onCreateView is registered
 * when the class loads, constructors bind each instance to the managed type, and the view returned
 * by the native method goes to the fragment framework unchanged.
 */
package elrelio;

public class PluMenuFragment
	extends velleno.PosFragment
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"";
		// Registration must happen before any n_ method is called, which the static initializer
		// guarantees by running at class load.
		mono.android.Runtime.register ("Presentation.Activities.PluMenu.PluMenuFragment, Presentation.Android", PluMenuFragment.class, __md_methods);
	}


	public PluMenuFragment ()
	{
		super ();
		if (getClass () == PluMenuFragment.class)
			mono.android.TypeManager.Activate ("Presentation.Activities.PluMenu.PluMenuFragment, Presentation.Android", "", this, new java.lang.Object[] {  });
	}


	public PluMenuFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		// The second argument lists the managed parameter types in the same order as the Object
		// array, here a single Int32 for contentLayoutId.
		if (getClass () == PluMenuFragment.class)
			mono.android.TypeManager.Activate ("Presentation.Activities.PluMenu.PluMenuFragment, Presentation.Android", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}


	@Override
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup group, android.os.Bundle bundle)
	{
		return n_onCreateView (inflater, group, bundle);
	}

	private native android.view.View n_onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup group, android.os.Bundle bundle);

	/**
	 * Created on the first add and afterwards only emptied, never reset to null, so every added
	 * object stays reachable while this fragment is.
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
