/*
 * Relays input requests, each with an InputReceiver, and their aborts from a Java listener to a
 * managed Mono peer. The static block registers both native methods when the class is initialized,
 * before any instance exists, and the constructor then activates the peer. refList holds
 * references the peer asks to keep.
 */
package mono.com.solralio.vim.api.listeners;

public class InputRequestListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.solralio.vim.api.listeners.InputRequestListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// There is one entry per native method, and each entry's name and signature mirror a
		// native method declared below.
		__md_methods = 
			"n_onInputRequest:(Lcom/solralio/vim/api/device_requests/input/InputRequestData;Lcom/solralio/vim/api/device_requests/input/InputReceiver;)V:GetOnInputRequest_Lcom_solralio_vim_api_device_requests_input_InputRequestData_Lcom_solralio_vim_api_device_requests_input_InputReceiver_Handler:Com.Solralio.Vim.Api.Listeners.IInputRequestListenerInvoker, NordicDroidBind\n" +
			"n_onInputRequestAborted:(Lcom/solralio/vim/api/device_requests/input/InputRequestAbortedData;)V:GetOnInputRequestAborted_Lcom_solralio_vim_api_device_requests_input_InputRequestAbortedData_Handler:Com.Solralio.Vim.Api.Listeners.IInputRequestListenerInvoker, NordicDroidBind\n" +
			"";
		mono.android.Runtime.register ("Com.Solralio.Vim.Api.Listeners.IInputRequestListenerImplementor, NordicDroidBind", InputRequestListenerImplementor.class, __md_methods);
	}


	public InputRequestListenerImplementor ()
	{
		super ();
		// The class check keeps subclasses from activating a peer through this constructor.
		if (getClass () == InputRequestListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Solralio.Vim.Api.Listeners.IInputRequestListenerImplementor, NordicDroidBind", "", this, new java.lang.Object[] {  });
	}


	public void onInputRequest (com.solralio.vim.api.device_requests.input.InputRequestData p0, com.solralio.vim.api.device_requests.input.InputReceiver p1)
	{
		// Both arguments pass to the native side unchanged; the Java side adds no checks, so null
		// reaches the peer as null.
		n_onInputRequest (p0, p1);
	}

	private native void n_onInputRequest (com.solralio.vim.api.device_requests.input.InputRequestData p0, com.solralio.vim.api.device_requests.input.InputReceiver p1);


	public void onInputRequestAborted (com.solralio.vim.api.device_requests.input.InputRequestAbortedData p0)
	{
		n_onInputRequestAborted (p0);
	}

	private native void n_onInputRequestAborted (com.solralio.vim.api.device_requests.input.InputRequestAbortedData p0);

	private java.util.ArrayList refList;
	/**
	 * The list is created on first use, and duplicates are kept.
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
