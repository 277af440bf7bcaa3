/*
 * Bridges the cash changer deposit callback to managed code. The registration string is bound to
 * this class when it loads, and each instance of exactly this type activates its managed peer.
 * onCChangerDeposit then forwards the changer, three ints and the map to the native method.
 */
package mono.com.epson.epos2.cashchanger;

public class DepositListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.epson.epos2.cashchanger.DepositListener
{
	public static final String __md_methods;
	static {
		// The JNI signature (CashChanger, three ints, Map, returning void) must match
		// n_onCChangerDeposit exactly for the binding to resolve.
		__md_methods = 
			"n_onCChangerDeposit:(Lcom/epson/epos2/cashchanger/CashChanger;IIILjava/util/Map;)V:GetOnCChangerDeposit_Lcom_epson_epos2_cashchanger_CashChanger_IIILjava_util_Map_Handler:Com.Epson.Epos2.Cashchanger.IDepositListenerInvoker, EpsonEposSdk\n" +
			"";
		// Binds the native methods to their managed handlers
		mono.android.Runtime.register ("Com.Epson.Epos2.Cashchanger.IDepositListenerImplementor, EpsonEposSdk", DepositListenerImplementor.class, __md_methods);
	}


	public DepositListenerImplementor ()
	{
		super ();
		if (getClass () == DepositListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Epson.Epos2.Cashchanger.IDepositListenerImplementor, EpsonEposSdk", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onCChangerDeposit (com.epson.epos2.cashchanger.CashChanger p0, int p1, int p2, int p3, java.util.Map p4)
	{
		n_onCChangerDeposit (p0, p1, p2, p3, p4);
	}

	private native void n_onCChangerDeposit (com.epson.epos2.cashchanger.CashChanger p0, int p1, int p2, int p3, java.util.Map p4);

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
		// The null check covers a clear that comes before any reference was added.
		if (refList != null)
			refList.clear ();
	}
}
