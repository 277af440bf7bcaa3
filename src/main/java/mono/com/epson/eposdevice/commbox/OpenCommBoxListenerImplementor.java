/*
 * Routes open-commbox results from Java to managed code. The listener method takes a string, the
 * CommBox object and two integers, and forwards them to the registered native method.
 */
package mono.com.epson.eposdevice.commbox;

public class OpenCommBoxListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.epson.eposdevice.commbox.OpenCommBoxListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onOpenCommBox:(Ljava/lang/String;Lcom/epson/eposdevice/commbox/CommBox;II)V:GetOnOpenCommBox_Ljava_lang_String_Lcom_epson_eposdevice_commbox_CommBox_IIHandler:Com.Epson.Eposdevice.Commbox.IOpenCommBoxListenerInvoker, EpsonEposSdk\n" +
			"";
		// Registration must happen before any native call. Because it sits in a static
		// initializer, it runs when the class is first initialized, so the constructor and
		// callback can rely on it.
		mono.android.Runtime.register ("Com.Epson.Eposdevice.Commbox.IOpenCommBoxListenerImplementor, EpsonEposSdk", OpenCommBoxListenerImplementor.class, __md_methods);
	}


	public OpenCommBoxListenerImplementor ()
	{
		super ();
		if (getClass () == OpenCommBoxListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Epson.Eposdevice.Commbox.IOpenCommBoxListenerImplementor, EpsonEposSdk", "", this, new java.lang.Object[] {  });
	}


	public void onOpenCommBox (java.lang.String p0, com.epson.eposdevice.commbox.CommBox p1, int p2, int p3)
	{
		n_onOpenCommBox (p0, p1, p2, p3);
	}

	private native void n_onOpenCommBox (java.lang.String p0, com.epson.eposdevice.commbox.CommBox p1, int p2, int p3);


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
