/*
 * Forwards print requests, each paired with a PrintReceiver, from a Java listener to a managed
 * peer in the Mono runtime. The static block registers the single native method, the constructor
 * activates the peer, and refList pins objects the peer hands over.
 */
package mono.com.solralio.vim.api.listeners;

public class PrintRequestListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.solralio.vim.api.listeners.PrintRequestListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The one entry, for n_onPrintRequest, gives its JNI signature, handler name and managed
		// invoker type.
		__md_methods = 
			"n_onPrintRequest:(Lcom/solralio/vim/api/device_requests/print/PrintRequestData;Lcom/solralio/vim/api/device_requests/print/PrintReceiver;)V:GetOnPrintRequest_Lcom_solralio_vim_api_device_requests_print_PrintRequestData_Lcom_solralio_vim_api_device_requests_print_PrintReceiver_Handler:Com.Solralio.Vim.Api.Listeners.IPrintRequestListenerInvoker, NordicDroidBind\n" +
			"";
		mono.android.Runtime.register ("Com.Solralio.Vim.Api.Listeners.IPrintRequestListenerImplementor, NordicDroidBind", PrintRequestListenerImplementor.class, __md_methods);
	}


	public PrintRequestListenerImplementor ()
	{
		super ();
		if (getClass () == PrintRequestListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Solralio.Vim.Api.Listeners.IPrintRequestListenerImplementor, NordicDroidBind", "", this, new java.lang.Object[] {  });
	}


	public void onPrintRequest (com.solralio.vim.api.device_requests.print.PrintRequestData p0, com.solralio.vim.api.device_requests.print.PrintReceiver p1)
	{
		// This is pure delegation: any exception comes from the native implementation.
		n_onPrintRequest (p0, p1);
	}

	private native void n_onPrintRequest (com.solralio.vim.api.device_requests.print.PrintRequestData p0, com.solralio.vim.api.device_requests.print.PrintReceiver p1);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Clearing keeps the list object; calling it before any add does nothing.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
