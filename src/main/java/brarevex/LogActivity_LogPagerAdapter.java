/*
 * Supplies fragment pages to a pager and leaves every page decision to a managed peer reached
 * through native methods. The pager asks getCount for the number of pages, then calls getItem and
 * getPageTitle for positions in that range. The static block registers the three native entries
 * before any instance exists. The constructors activate the peer with the manager and the optional
 * behavior, and refList holds objects supplied by the runtime until they are cleared.
 */
package brarevex;

public class LogActivity_LogPagerAdapter
	extends androidx.fragment.app.FragmentStatePagerAdapter
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// Each line gives the native method name, its JNI signature and the managed handler name,
		// separated by colons, and the trailing empty string ends the concatenation.
		__md_methods = 
			"n_getItem:(I)Landroidx/fragment/app/Fragment;:GetGetItem_IHandler\n" +
			"n_getPageTitle:(I)Ljava/lang/CharSequence;:GetGetPageTitle_IHandler\n" +
			"n_getCount:()I:GetGetCountHandler\n" +
			"";
		mono.android.Runtime.register ("Presentation.Activities.Log.LogActivity+LogPagerAdapter, Presentation.Android", LogActivity_LogPagerAdapter.class, __md_methods);
	}


	public LogActivity_LogPagerAdapter (androidx.fragment.app.FragmentManager manager)
	{
		super (manager);
		if (getClass () == LogActivity_LogPagerAdapter.class) {
			mono.android.TypeManager.Activate ("Presentation.Activities.Log.LogActivity+LogPagerAdapter, Presentation.Android", "AndroidX.Fragment.App.FragmentManager, Xamarin.AndroidX.Fragment", this, new java.lang.Object[] { manager });
		}
	}


	public LogActivity_LogPagerAdapter (androidx.fragment.app.FragmentManager manager, int behavior)
	{
		super (manager, behavior);
		if (getClass () == LogActivity_LogPagerAdapter.class) {
			// The parameter type names are joined by a colon in the same order as the argument
			// array, here the manager first and then the behavior int.
			mono.android.TypeManager.Activate ("Presentation.Activities.Log.LogActivity+LogPagerAdapter, Presentation.Android", "AndroidX.Fragment.App.FragmentManager, Xamarin.AndroidX.Fragment:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { manager, behavior });
		}
	}


	@Override
	public androidx.fragment.app.Fragment getItem (int position)
	{
		return n_getItem (position);
	}

	private native androidx.fragment.app.Fragment n_getItem (int position);


	@Override
	public java.lang.CharSequence getPageTitle (int position)
	{
		return n_getPageTitle (position);
	}

	private native java.lang.CharSequence n_getPageTitle (int position);


	@Override
	public int getCount ()
	{
		return n_getCount ();
	}

	private native int n_getCount ();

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
