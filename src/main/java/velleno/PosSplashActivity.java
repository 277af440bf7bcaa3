/*
 * Provides a start-up activity built directly on AppCompatActivity rather than on PosActivity, so
 * none of PosActivity's input or focus callbacks apply here. Its managed peer receives onCreate,
 * onResume and the result of runtime permission requests. Each is registered in the static block
 * and passed on unchanged through a private native method.
 */
package velleno;

public class PosSplashActivity
	extends androidx.appcompat.app.AppCompatActivity
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// The permissions entry's signature (I[Ljava/lang/String;[I)V reads as an int, a String
		// array and an int array, returning void.
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onResume:()V:GetOnResumeHandler\n" +
			"n_onRequestPermissionsResult:(I[Ljava/lang/String;[I)V:GetOnRequestPermissionsResult_IarrayLjava_lang_String_arrayIHandler\n" +
			"";
		// Binds the native callbacks to the managed type
		mono.android.Runtime.register ("Presentation.Activities.Base.PosSplashActivity, Presentation.Android", PosSplashActivity.class, __md_methods);
	}
	public PosSplashActivity ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == PosSplashActivity.class)
			mono.android.TypeManager.Activate ("Presentation.Activities.Base.PosSplashActivity, Presentation.Android", "", this, new java.lang.Object[] {  });
	}
	public PosSplashActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == PosSplashActivity.class)
			mono.android.TypeManager.Activate ("Presentation.Activities.Base.PosSplashActivity, Presentation.Android", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}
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
	/**
	 * Android supplies the two arrays index-aligned, so grantResults[i] is the outcome for
	 * permissions[i]; both are handed to native code as they arrive.
	 */
	public void onRequestPermissionsResult (int requestCode, java.lang.String[] permissions, int[] grantResults)
	{
		n_onRequestPermissionsResult (requestCode, permissions, grantResults);
	}
	private native void n_onRequestPermissionsResult (int requestCode, java.lang.String[] permissions, int[] grantResults);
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
