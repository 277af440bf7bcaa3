/*
 * Routes keyboard key-press callbacks from Java to a managed handler. Class initialization
 * registers the method table with the Mono runtime, the constructor activates the managed peer,
 * and onKbdKeyPress forwards to its native counterpart.
 */
package mono.com.epson.eposdevice.keyboard;

public class KeyPressListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.epson.eposdevice.keyboard.KeyPressListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-terminated entry lists the native method name, its JNI signature (two
		// Strings, an int and a String, returning void), the handler getter and the managed
		// invoker type; the trailing empty string only closes the concatenation.
		__md_methods = 
			"n_onKbdKeyPress:(Ljava/lang/String;Ljava/lang/String;ILjava/lang/String;)V:GetOnKbdKeyPress_Ljava_lang_String_Ljava_lang_String_ILjava_lang_String_Handler:Com.Epson.Eposdevice.Keyboard.IKeyPressListenerInvoker, EpsonEposSdk\n" +
			"";
		// Runs once at class initialization, so the registration is in place before any instance
		// is built or any callback is forwarded.
		mono.android.Runtime.register ("Com.Epson.Eposdevice.Keyboard.IKeyPressListenerImplementor, EpsonEposSdk", KeyPressListenerImplementor.class, __md_methods);
	}


	public KeyPressListenerImplementor ()
	{
		super ();
		if (getClass () == KeyPressListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Epson.Eposdevice.Keyboard.IKeyPressListenerImplementor, EpsonEposSdk", "", this, new java.lang.Object[] {  });
	}


	public void onKbdKeyPress (java.lang.String p0, java.lang.String p1, int p2, java.lang.String p3)
	{
		n_onKbdKeyPress (p0, p1, p2, p3);
	}

	private native void n_onKbdKeyPress (java.lang.String p0, java.lang.String p1, int p2, java.lang.String p3);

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
