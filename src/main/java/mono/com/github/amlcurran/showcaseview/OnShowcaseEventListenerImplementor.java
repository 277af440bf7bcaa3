/*
 * Java-side ShowcaseView event listener whose four callbacks each hand their argument to a native
 * method backed by managed .NET code through the Mono Android runtime. The static block registers
 * the class with its managed type and method table before any instance exists, and the constructor
 * activates the managed counterpart only for this exact class. refList holds objects passed to
 * monodroidAddReference until monodroidClearReferences empties it.
 */
package mono.com.github.amlcurran.showcaseview;

public class OnShowcaseEventListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.github.amlcurran.showcaseview.OnShowcaseEventListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onShowcaseViewDidHide:(Lcom/github/amlcurran/showcaseview/ShowcaseView;)V:GetOnShowcaseViewDidHide_Lcom_github_amlcurran_showcaseview_ShowcaseView_Handler:Com.Github.Amlcurran.Showcaseview.IOnShowcaseEventListenerInvoker, Showcase\n" +
			"n_onShowcaseViewHide:(Lcom/github/amlcurran/showcaseview/ShowcaseView;)V:GetOnShowcaseViewHide_Lcom_github_amlcurran_showcaseview_ShowcaseView_Handler:Com.Github.Amlcurran.Showcaseview.IOnShowcaseEventListenerInvoker, Showcase\n" +
			"n_onShowcaseViewShow:(Lcom/github/amlcurran/showcaseview/ShowcaseView;)V:GetOnShowcaseViewShow_Lcom_github_amlcurran_showcaseview_ShowcaseView_Handler:Com.Github.Amlcurran.Showcaseview.IOnShowcaseEventListenerInvoker, Showcase\n" +
			"n_onShowcaseViewTouchBlocked:(Landroid/view/MotionEvent;)V:GetOnShowcaseViewTouchBlocked_Landroid_view_MotionEvent_Handler:Com.Github.Amlcurran.Showcaseview.IOnShowcaseEventListenerInvoker, Showcase\n" +
			"";
		mono.android.Runtime.register ("Com.Github.Amlcurran.Showcaseview.IOnShowcaseEventListenerImplementor, Showcase", OnShowcaseEventListenerImplementor.class, __md_methods);
	}


	public OnShowcaseEventListenerImplementor ()
	{
		super ();
		// Subclasses skip this, so activation with an empty signature and no arguments happens
		// only for a direct instance.
		if (getClass () == OnShowcaseEventListenerImplementor.class) {
			mono.android.TypeManager.Activate ("Com.Github.Amlcurran.Showcaseview.IOnShowcaseEventListenerImplementor, Showcase", "", this, new java.lang.Object[] {  });
		}
	}


	/**
	 * Each callback does nothing in Java beyond forwarding to its native counterpart.
	 */
	public void onShowcaseViewDidHide (com.github.amlcurran.showcaseview.ShowcaseView p0)
	{
		n_onShowcaseViewDidHide (p0);
	}

	private native void n_onShowcaseViewDidHide (com.github.amlcurran.showcaseview.ShowcaseView p0);


	public void onShowcaseViewHide (com.github.amlcurran.showcaseview.ShowcaseView p0)
	{
		n_onShowcaseViewHide (p0);
	}

	private native void n_onShowcaseViewHide (com.github.amlcurran.showcaseview.ShowcaseView p0);


	public void onShowcaseViewShow (com.github.amlcurran.showcaseview.ShowcaseView p0)
	{
		n_onShowcaseViewShow (p0);
	}

	private native void n_onShowcaseViewShow (com.github.amlcurran.showcaseview.ShowcaseView p0);


	public void onShowcaseViewTouchBlocked (android.view.MotionEvent p0)
	{
		n_onShowcaseViewTouchBlocked (p0);
	}

	private native void n_onShowcaseViewTouchBlocked (android.view.MotionEvent p0);

	/**
	 * Created on the first add; clearing empties the list but keeps it allocated.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
