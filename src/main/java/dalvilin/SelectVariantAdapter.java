/*
 * Connects a RecyclerView adapter to a managed .NET implementation through the Mono.Android
 * runtime. The three adapter overrides pass their arguments unchanged to native methods, and the
 * class-load registration ties those methods to handlers of the named managed type. Construction
 * creates the matching managed peer, while the reference list holds Java objects for that peer
 * until it clears them.
 */
package dalvilin;

public class SelectVariantAdapter
	extends androidx.recyclerview.widget.RecyclerView.Adapter
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	// Binds the native methods below to their managed handlers
	static {
		// Entries use the form name, JNI signature and handler getter separated by colons, each
		// ended by a newline, and the trailing empty string only ends the concatenation.
		__md_methods = 
			"n_onBindViewHolder:(Landroidx/recyclerview/widget/RecyclerView$ViewHolder;I)V:GetOnBindViewHolder_Landroidx_recyclerview_widget_RecyclerView_ViewHolder_IHandler\n" +
			"n_onCreateViewHolder:(Landroid/view/ViewGroup;I)Landroidx/recyclerview/widget/RecyclerView$ViewHolder;:GetOnCreateViewHolder_Landroid_view_ViewGroup_IHandler\n" +
			"n_getItemCount:()I:GetGetItemCountHandler\n" +
			"";
		mono.android.Runtime.register ("Presentation.Adapters.SelectVariantAdapter, Presentation.Android", SelectVariantAdapter.class, __md_methods);
	}


	public SelectVariantAdapter ()
	{
		super ();
		// Activation is skipped for Java subclasses; for an exact instance the empty signature and
		// empty array select the managed constructor with no parameters.
		if (getClass () == SelectVariantAdapter.class)
			mono.android.TypeManager.Activate ("Presentation.Adapters.SelectVariantAdapter, Presentation.Android", "", this, new java.lang.Object[] {  });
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
		// RecyclerView binds only positions below this count, so the managed count bounds the
		// position later passed to onBindViewHolder.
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
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
