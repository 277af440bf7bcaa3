/*
 * Carries the cash changer dispense callback into managed code through a native method registered
 * in the static block. The constructor activates the managed peer, and the peer stores the
 * references the managed side adds.
 */
package mono.com.epson.epos2.cashchanger;

public class DispenseListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.epson.epos2.cashchanger.DispenseListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCChangerDispense:(Lcom/epson/epos2/cashchanger/CashChanger;I)V:GetOnCChangerDispense_Lcom_epson_epos2_cashchanger_CashChanger_IHandler:Com.Epson.Epos2.Cashchanger.IDispenseListenerInvoker, EpsonEposSdk\n" +
			"";
		// Binds the native methods to their managed handlers
		mono.android.Runtime.register ("Com.Epson.Epos2.Cashchanger.IDispenseListenerImplementor, EpsonEposSdk", DispenseListenerImplementor.class, __md_methods);
	}


	public DispenseListenerImplementor ()
	{
		super ();
		// getClass() returns the runtime type, so a subclass constructor that reaches this super
		// call does not activate here.
		if (getClass () == DispenseListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Epson.Epos2.Cashchanger.IDispenseListenerImplementor, EpsonEposSdk", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onCChangerDispense (com.epson.epos2.cashchanger.CashChanger p0, int p1)
	{
		// Nothing runs in Java besides this call; any handling lies behind the native method.
		n_onCChangerDispense (p0, p1);
	}

	private native void n_onCChangerDispense (com.epson.epos2.cashchanger.CashChanger p0, int p1);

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
