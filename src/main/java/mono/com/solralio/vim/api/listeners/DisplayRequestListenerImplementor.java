/*
 * Bridges a Java display-request listener to a managed peer in the Mono runtime. The static block
 * registers the native method table, the constructor activates the peer, and onDisplayRequest
 * forwards each call to the native side. refList keeps objects the peer adds reachable until they
 * are cleared.
 */
package mono.com.solralio.vim.api.listeners;

public class DisplayRequestListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.solralio.vim.api.listeners.DisplayRequestListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-terminated entry pairs a native method and its JNI signature with a handler
		// and a managed type; the final empty string only ends the concatenation.
		__md_methods = 
			"n_onDisplayRequest:(Lcom/solralio/vim/api/device_requests/display/DisplayRequestData;)V:GetOnDisplayRequest_Lcom_solralio_vim_api_device_requests_display_DisplayRequestData_Handler:Com.Solralio.Vim.Api.Listeners.IDisplayRequestListenerInvoker, NordicDroidBind\n" +
			"";
		mono.android.Runtime.register ("Com.Solralio.Vim.Api.Listeners.IDisplayRequestListenerImplementor, NordicDroidBind", DisplayRequestListenerImplementor.class, __md_methods);
	}


	public DisplayRequestListenerImplementor ()
	{
		super ();
		// Only an instance of exactly this class activates its peer here; subclasses skip this
		// call.
		if (getClass () == DisplayRequestListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Solralio.Vim.Api.Listeners.IDisplayRequestListenerImplementor, NordicDroidBind", "", this, new java.lang.Object[] {  });
	}


	public void onDisplayRequest (com.solralio.vim.api.device_requests.display.DisplayRequestData p0)
	{
		n_onDisplayRequest (p0);
	}

	private native void n_onDisplayRequest (com.solralio.vim.api.device_requests.display.DisplayRequestData p0);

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
