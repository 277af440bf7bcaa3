/*
 * Bases the app's activities on AppCompatActivity while handing eight lifecycle and input
 * callbacks to a managed peer. The static block lists each callback in __md_methods and registers
 * that table for the named managed type before any instance exists. Each constructor activates the
 * peer only for this exact class. Every overridden method passes its arguments to a private native
 * twin and returns that method's result unchanged. refList lets the peer pin Java objects for as
 * long as this activity lives.
 */
package velleno;

public class PosActivity
	extends androidx.appcompat.app.AppCompatActivity
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// Entries follow name:JNI-signature:handler; for example, (ILandroid/view/KeyEvent;)Z
		// reads as an int and a KeyEvent in and a boolean out, matching n_onKeyDown.
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onAttachFragment:(Landroidx/fragment/app/Fragment;)V:GetOnAttachFragment_Landroidx_fragment_app_Fragment_Handler\n" +
			"n_onResume:()V:GetOnResumeHandler\n" +
			"n_onPostResume:()V:GetOnPostResumeHandler\n" +
			"n_onPause:()V:GetOnPauseHandler\n" +
			"n_onKeyDown:(ILandroid/view/KeyEvent;)Z:GetOnKeyDown_ILandroid_view_KeyEvent_Handler\n" +
			"n_dispatchTouchEvent:(Landroid/view/MotionEvent;)Z:GetDispatchTouchEvent_Landroid_view_MotionEvent_Handler\n" +
			"n_onWindowFocusChanged:(Z)V:GetOnWindowFocusChanged_ZHandler\n" +
			"";
		// Binds the native callbacks to the managed type
		mono.android.Runtime.register ("Presentation.Activities.Base.PosActivity, Presentation.Android", PosActivity.class, __md_methods);
	}
	public PosActivity ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == PosActivity.class)
			mono.android.TypeManager.Activate ("Presentation.Activities.Base.PosActivity, Presentation.Android", "", this, new java.lang.Object[] {  });
	}
	public PosActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		// The second argument names the managed parameter type, so the runtime picks the managed
		// constructor taking one Int32.
		if (getClass () == PosActivity.class)
			mono.android.TypeManager.Activate ("Presentation.Activities.Base.PosActivity, Presentation.Android", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}
	public void onCreate (android.os.Bundle bundle)
	{
		n_onCreate (bundle);
	}
	private native void n_onCreate (android.os.Bundle bundle);
	public void onAttachFragment (androidx.fragment.app.Fragment fragment)
	{
		n_onAttachFragment (fragment);
	}
	private native void n_onAttachFragment (androidx.fragment.app.Fragment fragment);
	public void onResume ()
	{
		n_onResume ();
	}
	private native void n_onResume ();
	public void onPostResume ()
	{
		n_onPostResume ();
	}
	private native void n_onPostResume ();
	public void onPause ()
	{
		n_onPause ();
	}
	private native void n_onPause ();
	/**
	 * No super call is made here, so whether the key counts as handled depends only on the boolean
	 * the native side returns.
	 */
	public boolean onKeyDown (int keyCode, android.view.KeyEvent event)
	{
		return n_onKeyDown (keyCode, event);
	}
	private native boolean n_onKeyDown (int keyCode, android.view.KeyEvent event);
	public boolean dispatchTouchEvent (android.view.MotionEvent event)
	{
		return n_dispatchTouchEvent (event);
	}
	private native boolean n_dispatchTouchEvent (android.view.MotionEvent event);
	public void onWindowFocusChanged (boolean hasFocus)
	{
		n_onWindowFocusChanged (hasFocus);
	}
	private native void n_onWindowFocusChanged (boolean hasFocus);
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
