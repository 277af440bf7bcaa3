/*
 * Forwards the cash changer collect callback to managed code. The static block registers the
 * native method with the Mono runtime when the class loads, the constructor activates the managed
 * peer, and onCChangerCollect passes its arguments unchanged to n_onCChangerCollect.
 */
package mono.com.epson.epos2.cashchanger;

public class CollectListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.epson.epos2.cashchanger.CollectListener
{
	public static final String __md_methods;
	static {
		// One newline-terminated entry pairs the native method and its JNI signature with a
		// handler getter and an invoker type.
		__md_methods = 
			"n_onCChangerCollect:(Lcom/epson/epos2/cashchanger/CashChanger;I)V:GetOnCChangerCollect_Lcom_epson_epos2_cashchanger_CashChanger_IHandler:Com.Epson.Epos2.Cashchanger.ICollectListenerInvoker, EpsonEposSdk\n" +
			"";
		// Binds the native methods to their managed handlers
		mono.android.Runtime.register ("Com.Epson.Epos2.Cashchanger.ICollectListenerImplementor, EpsonEposSdk", CollectListenerImplementor.class, __md_methods);
	}


	public CollectListenerImplementor ()
	{
		super ();
		// Subclasses skip activation here, so only an exact instance of this class starts its own
		// peer.
		if (getClass () == CollectListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Epson.Epos2.Cashchanger.ICollectListenerImplementor, EpsonEposSdk", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onCChangerCollect (com.epson.epos2.cashchanger.CashChanger p0, int p1)
	{
		n_onCChangerCollect (p0, p1);
	}

	private native void n_onCChangerCollect (com.epson.epos2.cashchanger.CashChanger p0, int p1);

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
