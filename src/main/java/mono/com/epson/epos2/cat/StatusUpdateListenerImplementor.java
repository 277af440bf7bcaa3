/*
 * Bridges cat status-update callbacks to managed code. The Java object has no logic of its own
 * beyond forwarding the cat instance and the integer status.
 */
package mono.com.epson.epos2.cat;

public class StatusUpdateListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.epson.epos2.cat.StatusUpdateListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCatStatusUpdate:(Lcom/epson/epos2/cat/Cat;I)V:GetOnCatStatusUpdate_Lcom_epson_epos2_cat_Cat_IHandler:Com.Epson.Epos2.Cat.IStatusUpdateListenerInvoker, EpsonEposSdk\n" +
			"";
		mono.android.Runtime.register ("Com.Epson.Epos2.Cat.IStatusUpdateListenerImplementor, EpsonEposSdk", StatusUpdateListenerImplementor.class, __md_methods);
	}


	public StatusUpdateListenerImplementor ()
	{
		super ();
		if (getClass () == StatusUpdateListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Epson.Epos2.Cat.IStatusUpdateListenerImplementor, EpsonEposSdk", "", this, new java.lang.Object[] {  });
	}


	public void onCatStatusUpdate (com.epson.epos2.cat.Cat p0, int p1)
	{
		n_onCatStatusUpdate (p0, p1);
	}

	private native void n_onCatStatusUpdate (com.epson.epos2.cat.Cat p0, int p1);


	/**
	 * The list is created on first use, so peers that never receive a reference allocate nothing.
	 * Its entries stay strongly reachable from Java until monodroidClearReferences runs.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing keeps the list object for later adds. Before any add, this does nothing.
		if (refList != null)
			refList.clear ();
	}
}
