/*
 * Routes the cash changer config-change callback to managed code through a registered native
 * method. It also keeps a reference list that the managed side fills and empties through the
 * IGCUserPeer methods.
 */
package mono.com.epson.epos2.cashchanger;

public class ConfigChangeListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.epson.epos2.cashchanger.ConfigChangeListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCChangerConfigChange:(Lcom/epson/epos2/cashchanger/CashChanger;I)V:GetOnCChangerConfigChange_Lcom_epson_epos2_cashchanger_CashChanger_IHandler:Com.Epson.Epos2.Cashchanger.IConfigChangeListenerInvoker, EpsonEposSdk\n" +
			"";
		// Binds the native methods to their managed handlers
		mono.android.Runtime.register ("Com.Epson.Epos2.Cashchanger.IConfigChangeListenerImplementor, EpsonEposSdk", ConfigChangeListenerImplementor.class, __md_methods);
	}


	public ConfigChangeListenerImplementor ()
	{
		super ();
		// Because of the exact-class test, a subclass instance is not activated under this class's
		// managed type name.
		if (getClass () == ConfigChangeListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Epson.Epos2.Cashchanger.IConfigChangeListenerImplementor, EpsonEposSdk", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onCChangerConfigChange (com.epson.epos2.cashchanger.CashChanger p0, int p1)
	{
		// The int argument is forwarded as is, with no checking or conversion on the Java side.
		n_onCChangerConfigChange (p0, p1);
	}

	private native void n_onCChangerConfigChange (com.epson.epos2.cashchanger.CashChanger p0, int p1);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// A peer that never receives a reference never allocates a list.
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
