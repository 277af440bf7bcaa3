/*
 * Carries keyboard string callbacks from Java into a managed handler. The static block registers
 * the method table with the Mono runtime, construction activates the managed peer, and onKbdString
 * hands its three strings and one int to the native method.
 */
package mono.com.epson.eposdevice.keyboard;

public class StringListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.epson.eposdevice.keyboard.StringListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onKbdString:(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;I)V:GetOnKbdString_Ljava_lang_String_Ljava_lang_String_Ljava_lang_String_IHandler:Com.Epson.Eposdevice.Keyboard.IStringListenerInvoker, EpsonEposSdk\n" +
			"";
		mono.android.Runtime.register ("Com.Epson.Eposdevice.Keyboard.IStringListenerImplementor, EpsonEposSdk", StringListenerImplementor.class, __md_methods);
	}


	public StringListenerImplementor ()
	{
		super ();
		// Only the exact class triggers activation, so a subclass instance gets no activation from
		// this constructor.
		if (getClass () == StringListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Epson.Eposdevice.Keyboard.IStringListenerImplementor, EpsonEposSdk", "", this, new java.lang.Object[] {  });
	}


	public void onKbdString (java.lang.String p0, java.lang.String p1, java.lang.String p2, int p3)
	{
		n_onKbdString (p0, p1, p2, p3);
	}

	private native void n_onKbdString (java.lang.String p0, java.lang.String p1, java.lang.String p2, int p3);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing empties the list but keeps it allocated. If nothing was ever added, refList is
		// still null and the call does nothing.
		if (refList != null)
			refList.clear ();
	}

}
