/*
 * Runs a fragment whose view creation, resume handling, options menu, popup menu clicks and
 * activity results are all handled by a managed peer. Each override passes its arguments unchanged
 * to a private native method registered in the static block. Class initialization runs that block
 * before any callback can arrive. The fragment also acts as a popup menu click listener and an
 * activity result callback, so it can be passed wherever those interfaces are expected.
 */
package brarevex;

public class LogFragment
	extends velleno.PosFragment
	implements
		mono.android.IGCUserPeer,
		android.widget.PopupMenu.OnMenuItemClickListener,
		androidx.activity.result.ActivityResultCallback
{
	public static final String __md_methods;
	static {
		// The last two entries carry a fourth field that names the managed invoker for their
		// interface, because those methods come from PopupMenu.OnMenuItemClickListener and
		// ActivityResultCallback rather than from the fragment base class.
		__md_methods = 
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"n_onResume:()V:GetOnResumeHandler\n" +
			"n_onCreateOptionsMenu:(Landroid/view/Menu;Landroid/view/MenuInflater;)V:GetOnCreateOptionsMenu_Landroid_view_Menu_Landroid_view_MenuInflater_Handler\n" +
			"n_onOptionsItemSelected:(Landroid/view/MenuItem;)Z:GetOnOptionsItemSelected_Landroid_view_MenuItem_Handler\n" +
			"n_onMenuItemClick:(Landroid/view/MenuItem;)Z:GetOnMenuItemClick_Landroid_view_MenuItem_Handler:Android.Widget.PopupMenu/IOnMenuItemClickListenerInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\n" +
			"n_onActivityResult:(Ljava/lang/Object;)V:GetOnActivityResult_Ljava_lang_Object_Handler:AndroidX.Activity.Result.IActivityResultCallbackInvoker, Xamarin.AndroidX.Activity\n" +
			"";
		mono.android.Runtime.register ("Presentation.Activities.Log.LogFragment, Presentation.Android", LogFragment.class, __md_methods);
	}


	public LogFragment ()
	{
		super ();
		if (getClass () == LogFragment.class) {
			mono.android.TypeManager.Activate ("Presentation.Activities.Log.LogFragment, Presentation.Android", "", this, new java.lang.Object[] {  });
		}
	}


	public LogFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == LogFragment.class) {
			mono.android.TypeManager.Activate ("Presentation.Activities.Log.LogFragment, Presentation.Android", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
		}
	}


	@Override
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
	{
		return n_onCreateView (inflater, container, savedInstanceState);
	}

	private native android.view.View n_onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState);


	@Override
	public void onResume ()
	{
		n_onResume ();
	}

	private native void n_onResume ();


	@Override
	public void onCreateOptionsMenu (android.view.Menu menu, android.view.MenuInflater inflater)
	{
		n_onCreateOptionsMenu (menu, inflater);
	}

	private native void n_onCreateOptionsMenu (android.view.Menu menu, android.view.MenuInflater inflater);


	@Override
	public boolean onOptionsItemSelected (android.view.MenuItem item)
	{
		// The boolean follows the Android menu convention: true marks the item as handled here,
		// and false lets the selection continue to other handlers.
		return n_onOptionsItemSelected (item);
	}

	private native boolean n_onOptionsItemSelected (android.view.MenuItem item);


	@Override
	public boolean onMenuItemClick (android.view.MenuItem item)
	{
		return n_onMenuItemClick (item);
	}

	private native boolean n_onMenuItemClick (android.view.MenuItem item);


	/**
	 * The callback interface is implemented without a type argument, so the result arrives as a
	 * plain Object and is passed on to the native side as is.
	 */
	@Override
	public void onActivityResult (java.lang.Object result)
	{
		n_onActivityResult (result);
	}

	private native void n_onActivityResult (java.lang.Object result);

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
