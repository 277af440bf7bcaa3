/*
 * Routes five kinds of events from a Java listener to a managed Mono peer: barcode scans, card
 * events, communication errors, connection changes and maintenance. The static block registers all
 * five native methods in one table, the constructor activates the peer, and each public callback
 * is a one-line hand-off to its native counterpart. refList holds objects the peer wants kept
 * reachable.
 */
package mono.com.solralio.vim.api.listeners;

public class VimApiListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.solralio.vim.api.listeners.VimApiListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The five entries are in the same order as the native methods below; each maps a method
		// name and JNI signature to a handler and the managed invoker type.
		__md_methods = 
			"n_onBarcodeScanEvent:(Lcom/solralio/vim/api/events/BarcodeScanEvent;)V:GetOnBarcodeScanEvent_Lcom_solralio_vim_api_events_BarcodeScanEvent_Handler:Com.Solralio.Vim.Api.Listeners.IVimApiListenerInvoker, NordicDroidBind\n" +
			"n_onCardEvent:(Lcom/solralio/vim/api/events/CardEvent;)V:GetOnCardEvent_Lcom_solralio_vim_api_events_CardEvent_Handler:Com.Solralio.Vim.Api.Listeners.IVimApiListenerInvoker, NordicDroidBind\n" +
			"n_onCommunicationErrorEvent:(Lcom/solralio/vim/api/events/CommunicationErrorEvent;)V:GetOnCommunicationErrorEvent_Lcom_solralio_vim_api_events_CommunicationErrorEvent_Handler:Com.Solralio.Vim.Api.Listeners.IVimApiListenerInvoker, NordicDroidBind\n" +
			"n_onConnectionChangedEvent:(Lcom/solralio/vim/api/events/ConnectionChangedEvent;)V:GetOnConnectionChangedEvent_Lcom_solralio_vim_api_events_ConnectionChangedEvent_Handler:Com.Solralio.Vim.Api.Listeners.IVimApiListenerInvoker, NordicDroidBind\n" +
			"n_onTerminalMaintenanceEvent:(Lcom/solralio/vim/api/events/MaintenanceEvent;)V:GetOnTerminalMaintenanceEvent_Lcom_solralio_vim_api_events_MaintenanceEvent_Handler:Com.Solralio.Vim.Api.Listeners.IVimApiListenerInvoker, NordicDroidBind\n" +
			"";
		mono.android.Runtime.register ("Com.Solralio.Vim.Api.Listeners.IVimApiListenerImplementor, NordicDroidBind", VimApiListenerImplementor.class, __md_methods);
	}


	public VimApiListenerImplementor ()
	{
		super ();
		// Constructing a subclass skips activation here, since the class comparison fails for it.
		if (getClass () == VimApiListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Solralio.Vim.Api.Listeners.IVimApiListenerImplementor, NordicDroidBind", "", this, new java.lang.Object[] {  });
	}


	public void onBarcodeScanEvent (com.solralio.vim.api.events.BarcodeScanEvent p0)
	{
		// No logic sits on the Java side of any callback here; the event object, even null, goes
		// straight to the native method.
		n_onBarcodeScanEvent (p0);
	}

	private native void n_onBarcodeScanEvent (com.solralio.vim.api.events.BarcodeScanEvent p0);


	public void onCardEvent (com.solralio.vim.api.events.CardEvent p0)
	{
		n_onCardEvent (p0);
	}

	private native void n_onCardEvent (com.solralio.vim.api.events.CardEvent p0);


	public void onCommunicationErrorEvent (com.solralio.vim.api.events.CommunicationErrorEvent p0)
	{
		n_onCommunicationErrorEvent (p0);
	}

	private native void n_onCommunicationErrorEvent (com.solralio.vim.api.events.CommunicationErrorEvent p0);


	public void onConnectionChangedEvent (com.solralio.vim.api.events.ConnectionChangedEvent p0)
	{
		n_onConnectionChangedEvent (p0);
	}

	private native void n_onConnectionChangedEvent (com.solralio.vim.api.events.ConnectionChangedEvent p0);


	public void onTerminalMaintenanceEvent (com.solralio.vim.api.events.MaintenanceEvent p0)
	{
		n_onTerminalMaintenanceEvent (p0);
	}

	private native void n_onTerminalMaintenanceEvent (com.solralio.vim.api.events.MaintenanceEvent p0);

	private java.util.ArrayList refList;
	/**
	 * Entries are appended without a duplicate check, so adding the same object twice stores it
	 * twice.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Clearing drops every held reference at once but keeps the list for reuse; with no list yet,
	 * it does nothing.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
