/*
 * Binds a Java result listener to a managed Mono peer. It declares no callbacks of its own, so the
 * registered method table is empty and the class only provides activation and reference holding.
 */
package mono.com.solralio.vim.api.listeners;

public class ResultListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.solralio.vim.api.listeners.ResultListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Com.Solralio.Vim.Api.Listeners.IResultListenerImplementor, NordicDroidBind", ResultListenerImplementor.class, __md_methods);
	}


	public ResultListenerImplementor ()
	{
		super ();
		if (getClass () == ResultListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Solralio.Vim.Api.Listeners.IResultListenerImplementor, NordicDroidBind", "", this, new java.lang.Object[] {  });
	}

	private java.util.ArrayList refList;
	/**
	 * Held objects stay reachable as long as this instance is, until monodroidClearReferences
	 * runs.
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
