/*
 * Feeds pages to a pager through the state-saving fragment adapter base. The base asks getCount
 * for the number of pages and getItem for the fragment at each position, and both answers come
 * from the managed peer through native methods registered when the class loads. Both constructors
 * pass the FragmentManager to the base before binding the managed peer.
 */
package elrelio;

public class PluMenuPagerAdapter
	extends androidx.fragment.app.FragmentStatePagerAdapter
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_getCount:()I:GetGetCountHandler\n" +
			"n_getItem:(I)Landroidx/fragment/app/Fragment;:GetGetItem_IHandler\n" +
			"";
		mono.android.Runtime.register ("Presentation.Activities.PluMenu.PluMenuPagerAdapter, Presentation.Android", PluMenuPagerAdapter.class, __md_methods);
	}


	public PluMenuPagerAdapter (androidx.fragment.app.FragmentManager manager)
	{
		super (manager);
		if (getClass () == PluMenuPagerAdapter.class)
			mono.android.TypeManager.Activate ("Presentation.Activities.PluMenu.PluMenuPagerAdapter, Presentation.Android", "AndroidX.Fragment.App.FragmentManager, Xamarin.AndroidX.Fragment", this, new java.lang.Object[] { manager });
	}


	public PluMenuPagerAdapter (androidx.fragment.app.FragmentManager manager, int behavior)
	{
		super (manager, behavior);
		// Parameter types are joined by a colon in argument order, FragmentManager first and then
		// Int32, matching the array { manager, behavior }.
		if (getClass () == PluMenuPagerAdapter.class)
			mono.android.TypeManager.Activate ("Presentation.Activities.PluMenu.PluMenuPagerAdapter, Presentation.Android", "AndroidX.Fragment.App.FragmentManager, Xamarin.AndroidX.Fragment:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { manager, behavior });
	}


	@Override
	public int getCount ()
	{
		return n_getCount ();
	}

	private native int n_getCount ();


	@Override
	public androidx.fragment.app.Fragment getItem (int position)
	{
		// Whatever fragment the peer returns, null included, goes straight to the adapter base
		// with no check of position against getCount.
		return n_getItem (position);
	}

	private native androidx.fragment.app.Fragment n_getItem (int position);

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
