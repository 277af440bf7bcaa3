/*
 * Passes direct I/O command replies from the cash changer into managed code. Loading the class
 * registers one native method with the Mono runtime, and constructing an instance activates the
 * managed peer unless a subclass is being built. Each reply call then goes straight to
 * n_onCChangerDirectIOCommandReply.
 */
package mono.com.epson.epos2.cashchanger;

public class DirectIOCommandReplyListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.epson.epos2.cashchanger.DirectIOCommandReplyListener
{
	public static final String __md_methods;
	static {
		// The signature lists CashChanger, three ints and a String, returning void, and matches
		// the native declaration below.
		__md_methods = 
			"n_onCChangerDirectIOCommandReply:(Lcom/epson/epos2/cashchanger/CashChanger;IIILjava/lang/String;)V:GetOnCChangerDirectIOCommandReply_Lcom_epson_epos2_cashchanger_CashChanger_IIILjava_lang_String_Handler:Com.Epson.Epos2.Cashchanger.IDirectIOCommandReplyListenerInvoker, EpsonEposSdk\n" +
			"";
		// Binds the native methods to their managed handlers
		mono.android.Runtime.register ("Com.Epson.Epos2.Cashchanger.IDirectIOCommandReplyListenerImplementor, EpsonEposSdk", DirectIOCommandReplyListenerImplementor.class, __md_methods);
	}


	public DirectIOCommandReplyListenerImplementor ()
	{
		super ();
		if (getClass () == DirectIOCommandReplyListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Epson.Epos2.Cashchanger.IDirectIOCommandReplyListenerImplementor, EpsonEposSdk", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onCChangerDirectIOCommandReply (com.epson.epos2.cashchanger.CashChanger p0, int p1, int p2, int p3, java.lang.String p4)
	{
		n_onCChangerDirectIOCommandReply (p0, p1, p2, p3, p4);
	}

	private native void n_onCChangerDirectIOCommandReply (com.epson.epos2.cashchanger.CashChanger p0, int p1, int p2, int p3, java.lang.String p4);

	/**
	 * Holds Java objects added by the managed side so they stay reachable while this peer is
	 * referenced. The raw list accepts any object type and allows duplicates.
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
