/*
 * Sends cash changer status-change events (a changer, an int and a Map) into managed code. Class
 * loading performs the static registration, which has to be in place before the native method can
 * be called. The constructor activates the managed peer, and the reference list keeps Java objects
 * that the managed side asks for alive.
 */
package mono.com.epson.epos2.cashchanger;

public class StatusChangeListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.epson.epos2.cashchanger.StatusChangeListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCChangerStatusChange:(Lcom/epson/epos2/cashchanger/CashChanger;ILjava/util/Map;)V:GetOnCChangerStatusChange_Lcom_epson_epos2_cashchanger_CashChanger_ILjava_util_Map_Handler:Com.Epson.Epos2.Cashchanger.IStatusChangeListenerInvoker, EpsonEposSdk\n" +
			"";
		// Binds the native methods to their managed handlers
		mono.android.Runtime.register ("Com.Epson.Epos2.Cashchanger.IStatusChangeListenerImplementor, EpsonEposSdk", StatusChangeListenerImplementor.class, __md_methods);
	}


	public StatusChangeListenerImplementor ()
	{
		super ();
		if (getClass () == StatusChangeListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Epson.Epos2.Cashchanger.IStatusChangeListenerImplementor, EpsonEposSdk", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onCChangerStatusChange (com.epson.epos2.cashchanger.CashChanger p0, int p1, java.util.Map p2)
	{
		// The Map is passed by reference, so managed code receives the same object the caller
		// supplied.
		n_onCChangerStatusChange (p0, p1, p2);
	}

	private native void n_onCChangerStatusChange (com.epson.epos2.cashchanger.CashChanger p0, int p1, java.util.Map p2);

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
		// Clearing drops the held references but keeps the list for later additions.
		if (refList != null)
			refList.clear ();
	}
}
