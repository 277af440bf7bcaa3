/*
 * Passes simple-serial command replies from Java to a managed listener. Class initialization
 * registers the native method table with the Mono runtime, and the constructor activates the
 * managed peer. onSimpleSerialCommandReplay then forwards two strings and a byte array to its
 * native counterpart.
 */
package mono.com.epson.eposdevice.simpleserial;

public class CommandReplayListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.epson.eposdevice.simpleserial.CommandReplayListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The JNI signature ends in [B, a byte array, followed by V for a void return. The handler
		// name spells that array parameter as arrayB.
		__md_methods = 
			"n_onSimpleSerialCommandReplay:(Ljava/lang/String;Ljava/lang/String;[B)V:GetOnSimpleSerialCommandReplay_Ljava_lang_String_Ljava_lang_String_arrayBHandler:Com.Epson.Eposdevice.Simpleserial.ICommandReplayListenerInvoker, EpsonEposSdk\n" +
			"";
		mono.android.Runtime.register ("Com.Epson.Eposdevice.Simpleserial.ICommandReplayListenerImplementor, EpsonEposSdk", CommandReplayListenerImplementor.class, __md_methods);
	}


	public CommandReplayListenerImplementor ()
	{
		super ();
		if (getClass () == CommandReplayListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Epson.Eposdevice.Simpleserial.ICommandReplayListenerImplementor, EpsonEposSdk", "", this, new java.lang.Object[] {  });
	}


	public void onSimpleSerialCommandReplay (java.lang.String p0, java.lang.String p1, byte[] p2)
	{
		// The array reference is passed straight through, with no null check or length check in
		// Java.
		n_onSimpleSerialCommandReplay (p0, p1, p2);
	}

	private native void n_onSimpleSerialCommandReplay (java.lang.String p0, java.lang.String p1, byte[] p2);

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
