/*
 * Passes cat direct-I/O events from Java to a managed handler. Registration in the static block
 * binds the native method, and the listener method forwards its four arguments unchanged.
 */
package mono.com.epson.epos2.cat;

public class DirectIOListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.epson.epos2.cat.DirectIOListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCatDirectIO:(Lcom/epson/epos2/cat/Cat;IILjava/lang/String;)V:GetOnCatDirectIO_Lcom_epson_epos2_cat_Cat_IILjava_lang_String_Handler:Com.Epson.Epos2.Cat.IDirectIOListenerInvoker, EpsonEposSdk\n" +
			"";
		mono.android.Runtime.register ("Com.Epson.Epos2.Cat.IDirectIOListenerImplementor, EpsonEposSdk", DirectIOListenerImplementor.class, __md_methods);
	}


	public DirectIOListenerImplementor ()
	{
		super ();
		// The getClass test limits activation of the managed object to direct instances of this
		// class. For a subclass instance the call is skipped, so the empty signature and argument
		// array go unused.
		if (getClass () == DirectIOListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Epson.Epos2.Cat.IDirectIOListenerImplementor, EpsonEposSdk", "", this, new java.lang.Object[] {  });
	}


	public void onCatDirectIO (com.epson.epos2.cat.Cat p0, int p1, int p2, java.lang.String p3)
	{
		n_onCatDirectIO (p0, p1, p2, p3);
	}

	private native void n_onCatDirectIO (com.epson.epos2.cat.Cat p0, int p1, int p2, java.lang.String p3);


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
