/*
 * Relays cash changer status-update callbacks into managed code. The class registers its one
 * native method on load, activates its managed peer when it is constructed directly, and forwards
 * each onCChangerStatusUpdate call unchanged.
 */
package mono.com.epson.epos2.cashchanger;

public class StatusUpdateListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.epson.epos2.cashchanger.StatusUpdateListener
{
	public static final String __md_methods;
	static {
		// The handler name and invoker type after the signature tell the runtime which managed
		// member receives the call.
		__md_methods = 
			"n_onCChangerStatusUpdate:(Lcom/epson/epos2/cashchanger/CashChanger;I)V:GetOnCChangerStatusUpdate_Lcom_epson_epos2_cashchanger_CashChanger_IHandler:Com.Epson.Epos2.Cashchanger.IStatusUpdateListenerInvoker, EpsonEposSdk\n" +
			"";
		// Binds the native methods to their managed handlers
		mono.android.Runtime.register ("Com.Epson.Epos2.Cashchanger.IStatusUpdateListenerImplementor, EpsonEposSdk", StatusUpdateListenerImplementor.class, __md_methods);
	}


	public StatusUpdateListenerImplementor ()
	{
		super ();
		if (getClass () == StatusUpdateListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Epson.Epos2.Cashchanger.IStatusUpdateListenerImplementor, EpsonEposSdk", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onCChangerStatusUpdate (com.epson.epos2.cashchanger.CashChanger p0, int p1)
	{
		n_onCChangerStatusUpdate (p0, p1);
	}

	private native void n_onCChangerStatusUpdate (com.epson.epos2.cashchanger.CashChanger p0, int p1);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// refList stays null until the first add, which is why the clear method checks for null.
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
