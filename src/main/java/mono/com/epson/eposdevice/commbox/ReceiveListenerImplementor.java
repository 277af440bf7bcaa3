/*
 * A second receive-listener bridge, for the eposdevice commbox API. Unlike the epos2 variant, its
 * callback takes four strings and no CommBox object, and its own signature and native method
 * reflect that.
 */
package mono.com.epson.eposdevice.commbox;

public class ReceiveListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.epson.eposdevice.commbox.ReceiveListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCommBoxReceive:(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V:GetOnCommBoxReceive_Ljava_lang_String_Ljava_lang_String_Ljava_lang_String_Ljava_lang_String_Handler:Com.Epson.Eposdevice.Commbox.IReceiveListenerInvoker, EpsonEposSdk\n" +
			"";
		// The first string names the managed implementor type and assembly, and it must agree with
		// the type named in the constructor's Activate call.
		mono.android.Runtime.register ("Com.Epson.Eposdevice.Commbox.IReceiveListenerImplementor, EpsonEposSdk", ReceiveListenerImplementor.class, __md_methods);
	}


	public ReceiveListenerImplementor ()
	{
		super ();
		if (getClass () == ReceiveListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Epson.Eposdevice.Commbox.IReceiveListenerImplementor, EpsonEposSdk", "", this, new java.lang.Object[] {  });
	}


	public void onCommBoxReceive (java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3)
	{
		n_onCommBoxReceive (p0, p1, p2, p3);
	}

	private native void n_onCommBoxReceive (java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3);


	private java.util.ArrayList refList;
	/**
	 * Holds strong references for the Mono garbage-collection bridge, so objects the managed peer
	 * depends on are not reclaimed on the Java side.
	 */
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
