/*
 * Delivers Wi-Fi probe results from Java to a managed listener through three callbacks:
 * onProbeItem for each reported pair of strings, onFailure with an int code, and onFinish with no
 * arguments. All three are registered in one method table and forwarded unchanged to native
 * methods. The constructor activates the managed peer.
 */
package mono.com.pax.dal;

public class IWifiProbe_ProbeListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.pax.dal.IWifiProbe.ProbeListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Three newline-separated entries, one for each callback, all bound to the same managed
		// invoker type. Their signatures are (I)V, ()V and two Strings returning void.
		__md_methods = 
			"n_onFailure:(I)V:GetOnFailure_IHandler:Com.Pax.Dal.IWifiProbeProbeListenerInvoker, AltaPay.Pax\n" +
			"n_onFinish:()V:GetOnFinishHandler:Com.Pax.Dal.IWifiProbeProbeListenerInvoker, AltaPay.Pax\n" +
			"n_onProbeItem:(Ljava/lang/String;Ljava/lang/String;)V:GetOnProbeItem_Ljava_lang_String_Ljava_lang_String_Handler:Com.Pax.Dal.IWifiProbeProbeListenerInvoker, AltaPay.Pax\n" +
			"";
		mono.android.Runtime.register ("Com.Pax.Dal.IWifiProbeProbeListenerImplementor, AltaPay.Pax", IWifiProbe_ProbeListenerImplementor.class, __md_methods);
	}


	public IWifiProbe_ProbeListenerImplementor ()
	{
		super ();
		if (getClass () == IWifiProbe_ProbeListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Pax.Dal.IWifiProbeProbeListenerImplementor, AltaPay.Pax", "", this, new java.lang.Object[] {  });
	}


	public void onFailure (int p0)
	{
		n_onFailure (p0);
	}

	private native void n_onFailure (int p0);


	/**
	 * Takes no arguments, so the native call only signals that the callback happened.
	 */
	public void onFinish ()
	{
		n_onFinish ();
	}

	private native void n_onFinish ();


	public void onProbeItem (java.lang.String p0, java.lang.String p1)
	{
		n_onProbeItem (p0, p1);
	}

	private native void n_onProbeItem (java.lang.String p0, java.lang.String p1);

	private java.util.ArrayList refList;
	/**
	 * The first add creates refList. Entries stay until monodroidClearReferences empties the list.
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
