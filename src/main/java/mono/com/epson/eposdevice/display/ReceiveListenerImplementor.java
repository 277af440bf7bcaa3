/*
 * Lets Java code deliver display receive callbacks to a managed implementation. The static block
 * registers this class and its native method table with the Mono runtime, the constructor
 * activates the managed peer, and onDspReceive passes its two strings and two ints unchanged to
 * the native method.
 */
package mono.com.epson.eposdevice.display;

public class ReceiveListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.epson.eposdevice.display.ReceiveListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onDspReceive:(Ljava/lang/String;Ljava/lang/String;II)V:GetOnDspReceive_Ljava_lang_String_Ljava_lang_String_IIHandler:Com.Epson.Eposdevice.Display.IReceiveListenerInvoker, EpsonEposSdk\n" +
			"";
		mono.android.Runtime.register ("Com.Epson.Eposdevice.Display.IReceiveListenerImplementor, EpsonEposSdk", ReceiveListenerImplementor.class, __md_methods);
	}


	public ReceiveListenerImplementor ()
	{
		super ();
		// Activation runs only when the runtime class is exactly this one; for a subclass the
		// check is false and nothing is activated here.
		if (getClass () == ReceiveListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Epson.Eposdevice.Display.IReceiveListenerImplementor, EpsonEposSdk", "", this, new java.lang.Object[] {  });
	}


	public void onDspReceive (java.lang.String p0, java.lang.String p1, int p2, int p3)
	{
		n_onDspReceive (p0, p1, p2, p3);
	}

	private native void n_onDspReceive (java.lang.String p0, java.lang.String p1, int p2, int p3);

	private java.util.ArrayList refList;
	/**
	 * Adding an object to refList keeps it reachable from this peer. The list is created on the
	 * first add, and duplicates are kept.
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
