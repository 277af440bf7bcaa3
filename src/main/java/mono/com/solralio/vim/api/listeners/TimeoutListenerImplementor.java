/*
 * Passes timeout notifications, each with a TimeoutReason, from a Java listener to a managed Mono
 * peer. Registration runs once per class load in the static block, and the constructor activates
 * the peer for direct instances.
 */
package mono.com.solralio.vim.api.listeners;

public class TimeoutListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.solralio.vim.api.listeners.TimeoutListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onTimeout:(Lcom/solralio/vim/api/common/TimeoutReason;)V:GetOnTimeout_Lcom_solralio_vim_api_common_TimeoutReason_Handler:Com.Solralio.Vim.Api.Listeners.ITimeoutListenerInvoker, NordicDroidBind\n" +
			"";
		mono.android.Runtime.register ("Com.Solralio.Vim.Api.Listeners.ITimeoutListenerImplementor, NordicDroidBind", TimeoutListenerImplementor.class, __md_methods);
	}


	public TimeoutListenerImplementor ()
	{
		super ();
		// getClass is compared, not instanceof, so only exact instances activate here.
		if (getClass () == TimeoutListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Solralio.Vim.Api.Listeners.ITimeoutListenerImplementor, NordicDroidBind", "", this, new java.lang.Object[] {  });
	}


	public void onTimeout (com.solralio.vim.api.common.TimeoutReason p0)
	{
		// Whatever TimeoutReason arrives, including null, is forwarded unchanged.
		n_onTimeout (p0);
	}

	private native void n_onTimeout (com.solralio.vim.api.common.TimeoutReason p0);

	private java.util.ArrayList refList;
	/**
	 * Because the list is created lazily, an instance that never stores a reference never
	 * allocates it.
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
