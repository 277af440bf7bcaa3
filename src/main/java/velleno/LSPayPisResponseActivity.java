/*
 * Bridges an activity built on PosActivity to a managed peer. Its static block registers one
 * native onCreate callback, and the constructors activate the managed object when this exact class
 * is instantiated. onCreate then forwards straight to native code.
 */
package velleno;

public class LSPayPisResponseActivity
	extends velleno.PosActivity
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// Each entry is a name, a JNI signature and a handler joined by colons and ended by a
		// newline; the trailing empty string closes the concatenation.
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"";
		// Binds the native callbacks to the managed type
		mono.android.Runtime.register ("Presentation.Activities.Base.LSPayPisResponseActivity, Presentation.Android", LSPayPisResponseActivity.class, __md_methods);
	}
	public LSPayPisResponseActivity ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == LSPayPisResponseActivity.class)
			mono.android.TypeManager.Activate ("Presentation.Activities.Base.LSPayPisResponseActivity, Presentation.Android", "", this, new java.lang.Object[] {  });
	}
	public LSPayPisResponseActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		// Forwards the layout id to the managed constructor that takes one System.Int32.
		if (getClass () == LSPayPisResponseActivity.class)
			mono.android.TypeManager.Activate ("Presentation.Activities.Base.LSPayPisResponseActivity, Presentation.Android", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}
	public void onCreate (android.os.Bundle bundle)
	{
		n_onCreate (bundle);
	}
	private native void n_onCreate (android.os.Bundle bundle);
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
