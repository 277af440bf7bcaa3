/*
 * Holds one row View for a RecyclerView as the Java side of a holder type nested inside the
 * managed drawer adapter, and activates that managed peer with the same View. It registers no
 * native methods, and the reference list keeps objects reachable from Java while the holder lives.
 */
package dalvilin;

public class RetailPosDrawerAdapter_RetailPosHeaderViewHolder
	extends androidx.recyclerview.widget.RecyclerView.ViewHolder
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Binds this Java peer to its managed type
		mono.android.Runtime.register ("Presentation.Adapters.RetailPosDrawerAdapter+RetailPosHeaderViewHolder, Presentation.Android", RetailPosDrawerAdapter_RetailPosHeaderViewHolder.class, __md_methods);
	}


	public RetailPosDrawerAdapter_RetailPosHeaderViewHolder (android.view.View view)
	{
		super (view);
		// Subclasses activate their own managed peer
		if (getClass () == RetailPosDrawerAdapter_RetailPosHeaderViewHolder.class) {
			// The managed name joins the outer and nested type with '+', while the Java class name
			// uses an underscore in its place.
			mono.android.TypeManager.Activate ("Presentation.Adapters.RetailPosDrawerAdapter+RetailPosHeaderViewHolder, Presentation.Android", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
		}
	}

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
