/*
 * Carries commbox receive events from the Java listener interface into managed code. The static
 * initializer registers the type and its native entry, the constructor activates the managed
 * counterpart, and onCommBoxReceive hands over the box and three strings.
 */
package mono.com.epson.epos2.commbox;

public class ReceiveListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.epson.epos2.commbox.ReceiveListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCommBoxReceive:(Lcom/epson/epos2/commbox/CommBox;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V:GetOnCommBoxReceive_Lcom_epson_epos2_commbox_CommBox_Ljava_lang_String_Ljava_lang_String_Ljava_lang_String_Handler:Com.Epson.Epos2.Commbox.IReceiveListenerInvoker, EpsonEposSdk\n" +
			"";
		mono.android.Runtime.register ("Com.Epson.Epos2.Commbox.IReceiveListenerImplementor, EpsonEposSdk", ReceiveListenerImplementor.class, __md_methods);
	}


	public ReceiveListenerImplementor ()
	{
		super ();
		if (getClass () == ReceiveListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Epson.Epos2.Commbox.IReceiveListenerImplementor, EpsonEposSdk", "", this, new java.lang.Object[] {  });
	}


	public void onCommBoxReceive (com.epson.epos2.commbox.CommBox p0, java.lang.String p1, java.lang.String p2, java.lang.String p3)
	{
		// No null checks or conversions happen here. Whatever values arrive, including null
		// strings, go to the native side as they are.
		n_onCommBoxReceive (p0, p1, p2, p3);
	}

	private native void n_onCommBoxReceive (com.epson.epos2.commbox.CommBox p0, java.lang.String p1, java.lang.String p2, java.lang.String p3);


	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Duplicates are allowed, so the same object can be held more than once until the list is
		// cleared.
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
