/*
 * FrameLayout subclass whose pressed state is read and written by managed code. isPressed and
 * setPressed go straight to native methods registered in the static block, so the view system's
 * pressed queries and updates are answered on the managed side. The four constructors mirror
 * FrameLayout's. Each runs the matching super constructor first, then activates the managed peer
 * with the same arguments and a signature string that lists their managed types in order.
 */
package melnozo;

public class ColoredButton
	extends android.widget.FrameLayout
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Two entries, one per native method; each must match n_isPressed or n_setPressed by name and
	 * by the JNI signatures ()Z and (Z)V.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_isPressed:()Z:GetIsPressedHandler\n" +
			"n_setPressed:(Z)V:GetSetPressed_ZHandler\n" +
			"";
		// Binds the native methods below to their managed handlers
		mono.android.Runtime.register ("LSRetail.Omni.GUIExtensions.Android.Widget.Button.ColoredButton, LSRetail.Omni.GUIExtensions.Android", ColoredButton.class, __md_methods);
	}


	/**
	 * The signature string names four colon-separated types in argument order, so the Object array
	 * must hold context, attrs, defStyleAttr and defStyleRes in exactly that order.
	 */
	public ColoredButton (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super (context, attrs, defStyleAttr, defStyleRes);
		// Subclasses activate their own managed peer
		if (getClass () == ColoredButton.class)
			mono.android.TypeManager.Activate ("LSRetail.Omni.GUIExtensions.Android.Widget.Button.ColoredButton, LSRetail.Omni.GUIExtensions.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr, defStyleRes });
	}


	public ColoredButton (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == ColoredButton.class)
			mono.android.TypeManager.Activate ("LSRetail.Omni.GUIExtensions.Android.Widget.Button.ColoredButton, LSRetail.Omni.GUIExtensions.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	/**
	 * Android uses this two-argument form when it inflates the view from layout XML.
	 */
	public ColoredButton (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == ColoredButton.class)
			mono.android.TypeManager.Activate ("LSRetail.Omni.GUIExtensions.Android.Widget.Button.ColoredButton, LSRetail.Omni.GUIExtensions.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public ColoredButton (android.content.Context context)
	{
		super (context);
		if (getClass () == ColoredButton.class)
			mono.android.TypeManager.Activate ("LSRetail.Omni.GUIExtensions.Android.Widget.Button.ColoredButton, LSRetail.Omni.GUIExtensions.Android", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	@Override
	public boolean isPressed ()
	{
		// super.isPressed is never consulted, so the value comes only from the managed handler.
		return n_isPressed ();
	}

	private native boolean n_isPressed ();


	@Override
	public void setPressed (boolean pressed)
	{
		// super.setPressed is skipped as well, so the base view's pressed flag changes only if the
		// managed handler passes the value on.
		n_setPressed (pressed);
	}

	private native void n_setPressed (boolean pressed);

	/**
	 * Keeps runtime-supplied objects reachable from Java; it is created lazily on the first add.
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
