/*
 * Sits between PosActivity and drawer screens as an abstract activity whose lifecycle,
 * configuration and menu callbacks are answered by a managed peer. The static block registers six
 * native entries. Three of them, onCreate, onResume and onPause, replace methods PosActivity
 * already forwards. The other three cover configuration changes, post-create and options item
 * handling.
 */
package velleno;

public abstract class PosDrawerActivity
	extends velleno.PosActivity
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// n_onPostCreate takes a Bundle and returns void, while n_onOptionsItemSelected takes a
		// MenuItem and returns Z, a boolean.
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onResume:()V:GetOnResumeHandler\n" +
			"n_onPause:()V:GetOnPauseHandler\n" +
			"n_onConfigurationChanged:(Landroid/content/res/Configuration;)V:GetOnConfigurationChanged_Landroid_content_res_Configuration_Handler\n" +
			"n_onPostCreate:(Landroid/os/Bundle;)V:GetOnPostCreate_Landroid_os_Bundle_Handler\n" +
			"n_onOptionsItemSelected:(Landroid/view/MenuItem;)Z:GetOnOptionsItemSelected_Landroid_view_MenuItem_Handler\n" +
			"";
		// Binds the native callbacks to the managed type
		mono.android.Runtime.register ("Presentation.Activities.Base.PosDrawerActivity, Presentation.Android", PosDrawerActivity.class, __md_methods);
	}
	public PosDrawerActivity ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == PosDrawerActivity.class)
			mono.android.TypeManager.Activate ("Presentation.Activities.Base.PosDrawerActivity, Presentation.Android", "", this, new java.lang.Object[] {  });
	}
	public PosDrawerActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == PosDrawerActivity.class)
			mono.android.TypeManager.Activate ("Presentation.Activities.Base.PosDrawerActivity, Presentation.Android", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}
	/**
	 * Overrides PosActivity.onCreate without chaining to super, so the parent's native onCreate is
	 * not called from here.
	 */
	public void onCreate (android.os.Bundle bundle)
	{
		n_onCreate (bundle);
	}
	private native void n_onCreate (android.os.Bundle bundle);
	public void onResume ()
	{
		n_onResume ();
	}
	private native void n_onResume ();
	public void onPause ()
	{
		n_onPause ();
	}
	private native void n_onPause ();
	/**
	 * Receives the new Configuration when the activity handles a change itself instead of being
	 * recreated.
	 */
	public void onConfigurationChanged (android.content.res.Configuration configuration)
	{
		n_onConfigurationChanged (configuration);
	}
	private native void n_onConfigurationChanged (android.content.res.Configuration configuration);
	public void onPostCreate (android.os.Bundle bundle)
	{
		n_onPostCreate (bundle);
	}
	private native void n_onPostCreate (android.os.Bundle bundle);
	/**
	 * The returned boolean comes straight from native code and tells Android whether the menu item
	 * was consumed.
	 */
	public boolean onOptionsItemSelected (android.view.MenuItem item)
	{
		return n_onOptionsItemSelected (item);
	}
	private native boolean n_onOptionsItemSelected (android.view.MenuItem item);
	// Keeps Java objects referenced by the managed peer alive
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
