/*
 * Adapts a RecyclerView to a managed implementation that also decides row types: view-type lookup,
 * holder creation, binding and item count each forward to a native method. The type returned for a
 * position is what RecyclerView later passes to onCreateViewHolder as viewType, so the managed
 * side can build different holders for different rows. Either constructor binds the new object to
 * a managed peer, and the parameter type list it passes chooses which managed constructor runs.
 */
package dalvilin;

public class LoyaltyContactTransactionDetailAdapter
	extends androidx.recyclerview.widget.RecyclerView.Adapter
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_getItemViewType:(I)I:GetGetItemViewType_IHandler\n" +
			"n_onBindViewHolder:(Landroidx/recyclerview/widget/RecyclerView$ViewHolder;I)V:GetOnBindViewHolder_Landroidx_recyclerview_widget_RecyclerView_ViewHolder_IHandler\n" +
			"n_onCreateViewHolder:(Landroid/view/ViewGroup;I)Landroidx/recyclerview/widget/RecyclerView$ViewHolder;:GetOnCreateViewHolder_Landroid_view_ViewGroup_IHandler\n" +
			"n_getItemCount:()I:GetGetItemCountHandler\n" +
			"";
		// Binds this Java peer to its managed type
		mono.android.Runtime.register ("Presentation.Adapters.LoyaltyContactTransactionDetailAdapter, Presentation.Android", LoyaltyContactTransactionDetailAdapter.class, __md_methods);
	}


	public LoyaltyContactTransactionDetailAdapter ()
	{
		super ();

		// Subclasses activate their own managed peer
		if (getClass () == LoyaltyContactTransactionDetailAdapter.class) {
			// An empty parameter type list with no arguments picks the managed constructor that
			// takes none.
			mono.android.TypeManager.Activate ("Presentation.Adapters.LoyaltyContactTransactionDetailAdapter, Presentation.Android", "", this, new java.lang.Object[] {  });
		}
	}


	public LoyaltyContactTransactionDetailAdapter (android.content.Context context)
	{
		super ();

		if (getClass () == LoyaltyContactTransactionDetailAdapter.class) {
			// Here the type list names Context and the array carries the same context, so the
			// managed constructor taking a Context receives it.
			mono.android.TypeManager.Activate ("Presentation.Adapters.LoyaltyContactTransactionDetailAdapter, Presentation.Android", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}


	@Override
	public int getItemViewType (int position)
	{
		// Example: if the native side returns 1 for position 3, a new holder for that row comes
		// from onCreateViewHolder called with viewType 1.
		return n_getItemViewType (position);
	}

	private native int n_getItemViewType (int position);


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


	@Override
	public int getItemCount ()
	{
		return n_getItemCount ();
	}

	private native int n_getItemCount ();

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
