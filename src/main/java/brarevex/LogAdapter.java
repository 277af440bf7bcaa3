/*
 * Feeds a RecyclerView from a managed peer. getItemCount tells the list how many rows exist,
 * onCreateViewHolder builds a holder for a given view type, and onBindViewHolder fills that holder
 * for one position. Each call passes straight to a registered native method. The only constructor
 * takes no arguments and activates the peer solely for exact LogAdapter instances.
 */
package brarevex;

public class LogAdapter
	extends androidx.recyclerview.widget.RecyclerView.Adapter
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_getItemCount:()I:GetGetItemCountHandler\n" +
			"n_onBindViewHolder:(Landroidx/recyclerview/widget/RecyclerView$ViewHolder;I)V:GetOnBindViewHolder_Landroidx_recyclerview_widget_RecyclerView_ViewHolder_IHandler\n" +
			"n_onCreateViewHolder:(Landroid/view/ViewGroup;I)Landroidx/recyclerview/widget/RecyclerView$ViewHolder;:GetOnCreateViewHolder_Landroid_view_ViewGroup_IHandler\n" +
			"";
		mono.android.Runtime.register ("Presentation.Activities.Log.LogAdapter, Presentation.Android", LogAdapter.class, __md_methods);
	}


	public LogAdapter ()
	{
		super ();
		if (getClass () == LogAdapter.class) {
			mono.android.TypeManager.Activate ("Presentation.Activities.Log.LogAdapter, Presentation.Android", "", this, new java.lang.Object[] {  });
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

	/**
	 * Created on the first monodroidAddReference call, so an instance that never receives a
	 * reference holds no list. Entries, duplicates included, stay strongly reachable until
	 * monodroidClearReferences empties the list, which keeps the list itself for reuse.
	 */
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
