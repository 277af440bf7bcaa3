/*
 * Adapts a RecyclerView to a managed implementation: the item count, holder creation and binding
 * callbacks each pass their arguments to a native method and return its result unchanged. The
 * static block registers those native methods under a managed type name before any instance
 * exists, and the constructor relies on that when it binds each new object to its managed peer.
 * RecyclerView makes the calls. The class holds no item data of its own, only a list of references
 * kept for the peer.
 */
package dalvilin;

public class LoyaltyContactTransactionAdapter
	extends androidx.recyclerview.widget.RecyclerView.Adapter
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-ended entry reads name:JNI signature:handler for one native method below;
		// dropping an entry leaves that method unbound, so calling it would fail.
		__md_methods = 
			"n_getItemCount:()I:GetGetItemCountHandler\n" +
			"n_onBindViewHolder:(Landroidx/recyclerview/widget/RecyclerView$ViewHolder;I)V:GetOnBindViewHolder_Landroidx_recyclerview_widget_RecyclerView_ViewHolder_IHandler\n" +
			"n_onCreateViewHolder:(Landroid/view/ViewGroup;I)Landroidx/recyclerview/widget/RecyclerView$ViewHolder;:GetOnCreateViewHolder_Landroid_view_ViewGroup_IHandler\n" +
			"";
		// Binds this Java peer to its managed type
		mono.android.Runtime.register ("Presentation.Adapters.LoyaltyContactTransactionAdapter, Presentation.Android", LoyaltyContactTransactionAdapter.class, __md_methods);
	}


	public LoyaltyContactTransactionAdapter ()
	{
		super ();

		// Subclasses activate their own managed peer
		if (getClass () == LoyaltyContactTransactionAdapter.class) {
			mono.android.TypeManager.Activate ("Presentation.Adapters.LoyaltyContactTransactionAdapter, Presentation.Android", "", this, new java.lang.Object[] {  });
		}
	}

	@Override
	public int getItemCount ()
	{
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
