/*
 * Forwards PIN-entry key events from Java to a managed listener. The static block registers the
 * method table, the constructor activates the managed peer, and onKeyEvent passes the key code to
 * the native method.
 */
package mono.com.pax.dal;

public class IPed_IPedInputPinListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.pax.dal.IPed.IPedInputPinListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The single entry expects one com.pax.dal.entity.EKeyCode argument and a void return,
		// which must match the onKeyEvent override below.
		__md_methods = 
			"n_onKeyEvent:(Lcom/pax/dal/entity/EKeyCode;)V:GetOnKeyEvent_Lcom_pax_dal_entity_EKeyCode_Handler:Com.Pax.Dal.IPedPedInputPinListenerInvoker, AltaPay.Pax\n" +
			"";
		mono.android.Runtime.register ("Com.Pax.Dal.IPedPedInputPinListenerImplementor, AltaPay.Pax", IPed_IPedInputPinListenerImplementor.class, __md_methods);
	}


	public IPed_IPedInputPinListenerImplementor ()
	{
		super ();
		// For any subclass the class comparison is false, so no activation happens here.
		if (getClass () == IPed_IPedInputPinListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Pax.Dal.IPedPedInputPinListenerImplementor, AltaPay.Pax", "", this, new java.lang.Object[] {  });
	}


	public void onKeyEvent (com.pax.dal.entity.EKeyCode p0)
	{
		n_onKeyEvent (p0);
	}

	private native void n_onKeyEvent (com.pax.dal.entity.EKeyCode p0);

	private java.util.ArrayList refList;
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
