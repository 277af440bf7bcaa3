/*
 * Binds a fragment and a swipe-to-refresh listener to one managed type. View creation, resume and
 * pause, building, preparing and selecting options menus, and the refresh gesture all forward to
 * native methods registered in the static block. Because the object is its own OnRefreshListener,
 * a SwipeRefreshLayout given this fragment calls onRefresh, which reaches the managed peer the
 * same way the lifecycle callbacks do. The framework, not this class, decides the order in which
 * these callbacks arrive.
 */
package lorrora;

public class RetailPosFragment
	extends velleno.PosFragment
	implements
		mono.android.IGCUserPeer,
		androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The last entry names an interface invoker because onRefresh comes from the listener
		// interface rather than from the fragment base class.
		__md_methods = 
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"n_onResume:()V:GetOnResumeHandler\n" +
			"n_onPause:()V:GetOnPauseHandler\n" +
			"n_onCreateOptionsMenu:(Landroid/view/Menu;Landroid/view/MenuInflater;)V:GetOnCreateOptionsMenu_Landroid_view_Menu_Landroid_view_MenuInflater_Handler\n" +
			"n_onPrepareOptionsMenu:(Landroid/view/Menu;)V:GetOnPrepareOptionsMenu_Landroid_view_Menu_Handler\n" +
			"n_onOptionsItemSelected:(Landroid/view/MenuItem;)Z:GetOnOptionsItemSelected_Landroid_view_MenuItem_Handler\n" +
			"n_onRefresh:()V:GetOnRefreshHandler:AndroidX.SwipeRefreshLayout.Widget.SwipeRefreshLayout/IOnRefreshListenerInvoker, Xamarin.AndroidX.SwipeRefreshLayout\n" +
			"";
		mono.android.Runtime.register ("Presentation.Activities.RetailPos.RetailPosFragment, Presentation.Android", RetailPosFragment.class, __md_methods);
	}


	public RetailPosFragment ()
	{
		super ();
		// Activation is skipped for subclasses, so a subclass constructor that does its own
		// activation does not bind a second managed peer to this object.
		if (getClass () == RetailPosFragment.class)
			mono.android.TypeManager.Activate ("Presentation.Activities.RetailPos.RetailPosFragment, Presentation.Android", "", this, new java.lang.Object[] {  });
	}


	public RetailPosFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == RetailPosFragment.class)
			mono.android.TypeManager.Activate ("Presentation.Activities.RetailPos.RetailPosFragment, Presentation.Android", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}


	@Override
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup group, android.os.Bundle bundle)
	{
		// The peer's view is returned as built, and no fallback is added if it is null.
		return n_onCreateView (inflater, group, bundle);
	}

	private native android.view.View n_onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup group, android.os.Bundle bundle);


	@Override
	public void onResume ()
	{
		// Neither super.onResume nor super.onPause is called in Java, so base behaviour depends on
		// the native methods.
		n_onResume ();
	}

	private native void n_onResume ();


	@Override
	public void onPause ()
	{
		n_onPause ();
	}

	private native void n_onPause ();


	@Override
	public void onCreateOptionsMenu (android.view.Menu menu, android.view.MenuInflater inflater)
	{
		// Items are added to the menu only by the native method, since this override does not
		// inflate anything itself.
		n_onCreateOptionsMenu (menu, inflater);
	}

	private native void n_onCreateOptionsMenu (android.view.Menu menu, android.view.MenuInflater inflater);


	@Override
	public void onPrepareOptionsMenu (android.view.Menu menu)
	{
		n_onPrepareOptionsMenu (menu);
	}

	private native void n_onPrepareOptionsMenu (android.view.Menu menu);


	@Override
	public boolean onOptionsItemSelected (android.view.MenuItem item)
	{
		// The managed boolean goes back to the menu system unchanged, and true there marks the
		// item as handled.
		return n_onOptionsItemSelected (item);
	}

	private native boolean n_onOptionsItemSelected (android.view.MenuItem item);


	@Override
	public void onRefresh ()
	{
		// Takes no arguments, so the managed handler reads whatever it needs from the fragment's
		// own state.
		n_onRefresh ();
	}

	private native void n_onRefresh ();

	/**
	 * Lazily allocated on first add and only emptied by monodroidClearReferences, so it keeps
	 * every added object reachable from this fragment.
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
