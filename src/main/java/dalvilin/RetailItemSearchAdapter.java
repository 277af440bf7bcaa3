/*
 * Adapts a RecyclerView to a managed implementation: binding, holder creation and item count each
 * go to a native method registered in the static block and return its result as is. Java holds no
 * item data here. The count RecyclerView sees is whatever the managed side reports, and
 * RecyclerView only asks to bind positions below that count.
 */
package dalvilin;

public class RetailItemSearchAdapter
	extends androidx.recyclerview.widget.RecyclerView.Adapter
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onBindViewHolder:(Landroidx/recyclerview/widget/RecyclerView$ViewHolder;I)V:GetOnBindViewHolder_Landroidx_recyclerview_widget_RecyclerView_ViewHolder_IHandler\n" +
			"n_onCreateViewHolder:(Landroid/view/ViewGroup;I)Landroidx/recyclerview/widget/RecyclerView$ViewHolder;:GetOnCreateViewHolder_Landroid_view_ViewGroup_IHandler\n" +
			"n_getItemCount:()I:GetGetItemCountHandler\n" +
			"";
		// Binds this Java peer to its managed type
		mono.android.Runtime.register ("Presentation.Adapters.RetailItemSearchAdapter, Presentation.Android", RetailItemSearchAdapter.class, __md_methods);
	}


	public RetailItemSearchAdapter ()
	{
		super ();

		// Subclasses activate their own managed peer
		if (getClass () == RetailItemSearchAdapter.class) {
			// Example: for new RetailItemSearchAdapter() getClass() matches, so the managed peer
			// is created with no arguments.
			mono.android.TypeManager.Activate ("Presentation.Adapters.RetailItemSearchAdapter, Presentation.Android", "", this, new java.lang.Object[] {  });
		}
	}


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
		// A count of 0 makes RecyclerView show no rows and skip the create and bind calls.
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
