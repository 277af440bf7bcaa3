/*
 * Printer callback listener for the hardware library: the library calls onSucc or onError, and
 * each call is relayed to a native method bound in the static block. Because these methods come
 * from an interface rather than a superclass, each table entry has a fourth field naming the
 * invoker type that supplies the handler.
 */
package zalsanex;

public class PrinterListener
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.pax.dal.IPrinter.IPinterListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onError:(I)V:GetOnError_IHandler:Com.Pax.Dal.IPrinterPinterListenerInvoker, AltaPay.Pax\n" +
			"n_onSucc:()V:GetOnSuccHandler:Com.Pax.Dal.IPrinterPinterListenerInvoker, AltaPay.Pax\n" +
			"";
		// Binds the native methods below to their managed handlers
		mono.android.Runtime.register ("LSPay.Plugin.Pax.Hardware.COM.PrinterListener, PAX.Hardware", PrinterListener.class, __md_methods);
	}


	public PrinterListener ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == PrinterListener.class)
			mono.android.TypeManager.Activate ("LSPay.Plugin.Pax.Hardware.COM.PrinterListener, PAX.Hardware", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onError (int code)
	{
		// The code is forwarded unchanged; no value is interpreted or filtered on the Java side.
		n_onError (code);
	}

	private native void n_onError (int code);


	@Override
	public void onSucc ()
	{
		n_onSucc ();
	}

	private native void n_onSucc ();

	/**
	 * Lazily created on the first add; clear keeps the same list.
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
