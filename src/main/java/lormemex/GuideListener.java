/*
 * Lets a showcase guide library report a dismissed view to managed code: onDismiss hands the view
 * to a native method that is bound when the class loads.
 */
package lormemex;

public class GuideListener
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Unlike the other tables, this entry carries a fourth field that names the managed
		// interface invoker used to resolve the handler.
		__md_methods = 
			"n_onDismiss:(Landroid/view/View;)V:GetOnDismiss_Landroid_view_View_Handler:SmartDevelop.IR.Eram.ShowCaseViewLib.Listeners.IGuideListenerInvoker, MrEram.ShowCaseView\n" +
			"";
		mono.android.Runtime.register ("SmartDevelop.IR.Eram.ShowCaseViewLib.Listeners.GuideListener, MrEram.ShowCaseView", GuideListener.class, __md_methods);
	}


	public GuideListener ()
	{
		super ();
		// The constructor takes no arguments, so the empty type list and the empty array match.
		if (getClass () == GuideListener.class)
			mono.android.TypeManager.Activate ("SmartDevelop.IR.Eram.ShowCaseViewLib.Listeners.GuideListener, MrEram.ShowCaseView", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onDismiss (android.view.View view)
	{
		n_onDismiss (view);
	}

	private native void n_onDismiss (android.view.View view);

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
