/*
 * Routes a RecyclerView adapter's callbacks to a managed .NET type through the Mono.Android
 * runtime. Each override forwards its arguments untouched to a native method, and the static block
 * registers those methods against handlers of the managed type. A new instance also activates its
 * managed peer, and the reference list pins Java objects that peer uses.
 */
package dalvilin;

public class SuspendedTransactionAdapter
	extends androidx.recyclerview.widget.RecyclerView.Adapter
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	// Binds the native methods below to their managed handlers
	static {
		// The entries list getItemCount first, matching the order of the methods below; each pairs
		// a method name with its JNI signature and handler getter, separated by colons and ended
		// by a newline.
		__md_methods = 
			"n_getItemCount:()I:GetGetItemCountHandler\n" +
			"n_onBindViewHolder:(Landroidx/recyclerview/widget/RecyclerView$ViewHolder;I)V:GetOnBindViewHolder_Landroidx_recyclerview_widget_RecyclerView_ViewHolder_IHandler\n" +
			"n_onCreateViewHolder:(Landroid/view/ViewGroup;I)Landroidx/recyclerview/widget/RecyclerView$ViewHolder;:GetOnCreateViewHolder_Landroid_view_ViewGroup_IHandler\n" +
			"";
		mono.android.Runtime.register ("Presentation.Adapters.SuspendedTransactionAdapter, Presentation.Android", SuspendedTransactionAdapter.class, __md_methods);
	}


	public SuspendedTransactionAdapter ()
	{
		super ();
		// Only the exact class activates the managed peer, with no constructor arguments; a Java
		// subclass fails the check, so this constructor activates nothing for it.
		if (getClass () == SuspendedTransactionAdapter.class)
			mono.android.TypeManager.Activate ("Presentation.Adapters.SuspendedTransactionAdapter, Presentation.Android", "", this, new java.lang.Object[] {  });
	}


	@Override
	public int getItemCount ()
	{
		// Whatever count the managed handler returns sets how many positions RecyclerView will
		// request for binding, from zero up to one less than the count.
		return n_getItemCount ();
	}

	private native int n_getItemCount ();


	@Override
	public void onBindViewHolder (androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position)
	{
		n_onBindViewHolder (holder, position);
	}

	private native void n_onBindViewHolder (androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position);


	@Override
	public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder (android.view.ViewGroup parent, int viewType)
	{
		return n_onCreateViewHolder (parent, viewType);
	}

	private native androidx.recyclerview.widget.RecyclerView.ViewHolder n_onCreateViewHolder (android.view.ViewGroup parent, int viewType);

	// Keeps Java objects referenced by the managed peer alive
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
		// The null check covers a peer that never added a reference, in which case there is
		// nothing to clear.
		if (refList != null)
			refList.clear ();
	}
}
