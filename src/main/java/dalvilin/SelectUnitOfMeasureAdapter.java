/*
 * Bridges a RecyclerView adapter to a managed .NET type through the Mono.Android runtime. Each
 * adapter override hands its arguments unchanged to a native method, and the static registration
 * routes those methods to handlers of the managed type it names. Creating an instance also creates
 * the managed peer, and the reference list stops Java objects that peer holds from being
 * collected.
 */
package dalvilin;

public class SelectUnitOfMeasureAdapter
	extends androidx.recyclerview.widget.RecyclerView.Adapter
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	// Binds the native methods below to their managed handlers
	static {
		// Each entry is a method name, its JNI signature and a handler getter joined by colons and
		// ended by a newline; the final empty string only closes the concatenation.
		__md_methods = 
			"n_onBindViewHolder:(Landroidx/recyclerview/widget/RecyclerView$ViewHolder;I)V:GetOnBindViewHolder_Landroidx_recyclerview_widget_RecyclerView_ViewHolder_IHandler\n" +
			"n_onCreateViewHolder:(Landroid/view/ViewGroup;I)Landroidx/recyclerview/widget/RecyclerView$ViewHolder;:GetOnCreateViewHolder_Landroid_view_ViewGroup_IHandler\n" +
			"n_getItemCount:()I:GetGetItemCountHandler\n" +
			"";
		mono.android.Runtime.register ("Presentation.Adapters.SelectUnitOfMeasureAdapter, Presentation.Android", SelectUnitOfMeasureAdapter.class, __md_methods);
	}


	public SelectUnitOfMeasureAdapter ()
	{
		super ();
		// Only an exact instance activates the managed peer here, using an empty signature and no
		// arguments; a Java subclass fails this test, so this constructor activates nothing for
		// it.
		if (getClass () == SelectUnitOfMeasureAdapter.class)
			mono.android.TypeManager.Activate ("Presentation.Adapters.SelectUnitOfMeasureAdapter, Presentation.Android", "", this, new java.lang.Object[] {  });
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
		return n_getItemCount ();
	}

	private native int n_getItemCount ();

	// Keeps Java objects referenced by the managed peer alive
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// The list is created on first use and keeps duplicates, so an object added twice is held
		// twice until the list is cleared.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
