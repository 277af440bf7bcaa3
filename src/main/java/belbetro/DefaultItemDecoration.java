/*
 * Java peer through which RecyclerView layout calls reach a managed item decoration. The static
 * block registers the class and its single native method with the Mono runtime before any instance
 * exists. Each constructor then pairs the new Java object with a managed counterpart, and
 * getItemOffsets forwards every call across that bridge. Apart from the reference list the runtime
 * fills, the Java side keeps no state.
 */
package belbetro;

public class DefaultItemDecoration
	extends androidx.recyclerview.widget.RecyclerView.ItemDecoration
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Each entry is one newline-ended line of colon-separated fields: native method name, JNI
	 * signature, then the handler lookup name; the trailing empty string only closes the
	 * concatenation.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_getItemOffsets:(Landroid/graphics/Rect;Landroid/view/View;Landroidx/recyclerview/widget/RecyclerView;Landroidx/recyclerview/widget/RecyclerView$State;)V:GetGetItemOffsets_Landroid_graphics_Rect_Landroid_view_View_Landroidx_recyclerview_widget_RecyclerView_Landroidx_recyclerview_widget_RecyclerView_State_Handler\n" +
			"";
		// Binds the native methods below to their managed handlers
		mono.android.Runtime.register ("LSRetail.Omni.GUIExtensions.Android.Widget.RecyclerView.DefaultItemDecoration, LSRetail.Omni.GUIExtensions.Android", DefaultItemDecoration.class, __md_methods);
	}


	public DefaultItemDecoration ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == DefaultItemDecoration.class)
			mono.android.TypeManager.Activate ("LSRetail.Omni.GUIExtensions.Android.Widget.RecyclerView.DefaultItemDecoration, LSRetail.Omni.GUIExtensions.Android", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The int is boxed and handed to the managed constructor named by the one-type signature
	 * string; the superclass constructor takes no argument, so the value reaches only the managed
	 * peer.
	 */
	public DefaultItemDecoration (int offset)
	{
		super ();
		if (getClass () == DefaultItemDecoration.class)
			mono.android.TypeManager.Activate ("LSRetail.Omni.GUIExtensions.Android.Widget.RecyclerView.DefaultItemDecoration, LSRetail.Omni.GUIExtensions.Android", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { offset });
	}


	@Override
	public void getItemOffsets (android.graphics.Rect rect, android.view.View view, androidx.recyclerview.widget.RecyclerView parent, androidx.recyclerview.widget.RecyclerView.State state)
	{
		// Whatever offsets end up in rect are written by the managed handler; nothing on this side
		// sets them.
		n_getItemOffsets (rect, view, parent, state);
	}

	private native void n_getItemOffsets (android.graphics.Rect rect, android.view.View view, androidx.recyclerview.widget.RecyclerView parent, androidx.recyclerview.widget.RecyclerView.State state);

	/**
	 * Objects the runtime asks this peer to keep reachable from Java; the list is created only on
	 * the first add.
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
		// Before any add the list is still null, so clearing is then a no-op; afterwards the same
		// list is emptied and reused.
		if (refList != null)
			refList.clear ();
	}
}
