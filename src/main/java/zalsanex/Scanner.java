/*
 * Scan listener that relays three callbacks from the hardware scanner interface to managed
 * handlers. onRead passes the scanned text, while onCancel and onFinish carry no data. Despite its
 * name, it extends Object and does no scanning of its own.
 */
package zalsanex;

public class Scanner
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.pax.dal.IScanner.IScanListener
{
	public static final String __md_methods;
	static {
		// The onRead entry's handler name does not follow the method name, so the lookup field has
		// to stay exactly as written rather than be derived from onRead.
		__md_methods = 
			"n_onCancel:()V:GetOnCancelHandler:Com.Pax.Dal.IScannerScanListenerInvoker, AltaPay.Pax\n" +
			"n_onFinish:()V:GetOnFinishHandler:Com.Pax.Dal.IScannerScanListenerInvoker, AltaPay.Pax\n" +
			"n_onRead:(Ljava/lang/String;)V:GetonScannerRead_Ljava_lang_String_Handler:Com.Pax.Dal.IScannerScanListenerInvoker, AltaPay.Pax\n" +
			"";
		// Binds the native methods below to their managed handlers
		mono.android.Runtime.register ("LSPay.Plugin.Pax.Hardware.COM.Scanner, PAX.Hardware", Scanner.class, __md_methods);
	}


	public Scanner ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == Scanner.class)
			mono.android.TypeManager.Activate ("LSPay.Plugin.Pax.Hardware.COM.Scanner, PAX.Hardware", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onCancel ()
	{
		n_onCancel ();
	}

	private native void n_onCancel ();


	@Override
	public void onFinish ()
	{
		n_onFinish ();
	}

	private native void n_onFinish ();


	@Override
	public void onRead (java.lang.String data)
	{
		// The string is passed across unchanged, with no null or empty check on this side.
		n_onRead (data);
	}

	private native void n_onRead (java.lang.String data);

	/**
	 * Created on the first add; clearing leaves an empty list in place.
	 */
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
