/*
 * Activity whose creation step is handled in managed code: the system calls onCreate, which hands
 * the saved state straight to a native method registered in the static block. Only a no-argument
 * constructor exists, which is the form Android uses to instantiate an Activity.
 */
package zalsanex;

public class NeptuneConnectionDal
	extends android.app.Activity
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"";
		// Binds the native methods below to their managed handlers
		mono.android.Runtime.register ("LSPay.Plugin.Pax.Hardware.COM.NeptuneConnectionDal, PAX.Hardware", NeptuneConnectionDal.class, __md_methods);
	}


	public NeptuneConnectionDal ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == NeptuneConnectionDal.class)
			mono.android.TypeManager.Activate ("LSPay.Plugin.Pax.Hardware.COM.NeptuneConnectionDal, PAX.Hardware", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onCreate (android.os.Bundle savedInstanceState)
	{
		// Android requires super.onCreate to run, and it is not called here, so that call has to
		// happen in the managed handler; savedInstanceState is null on a first launch.
		n_onCreate (savedInstanceState);
	}

	private native void n_onCreate (android.os.Bundle savedInstanceState);

	/**
	 * Lazily created on the first add, and emptied rather than discarded on clear.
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
