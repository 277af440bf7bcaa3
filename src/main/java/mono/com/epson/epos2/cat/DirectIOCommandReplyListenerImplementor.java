/*
 * Relays the cat direct-I/O command reply from Java into managed .NET code. The static block
 * registers this class and its one native method with the Mono runtime, and the constructor
 * creates the paired managed object. Each call to the listener method is passed unchanged to that
 * native method. The reference list keeps Java objects reachable while the managed side holds
 * them.
 */
package mono.com.epson.epos2.cat;

public class DirectIOCommandReplyListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.epson.epos2.cat.DirectIOCommandReplyListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-ended entry holds four colon-separated parts: the native method name, its
		// JNI signature, the managed handler getter, and the invoker type with its assembly. The
		// eight-argument signature here matches the native declaration below.
		__md_methods = 
			"n_onCatDirectIOCommandReply:(Lcom/epson/epos2/cat/Cat;IIILjava/lang/String;IILcom/epson/epos2/cat/DirectIOResult;)V:GetOnCatDirectIOCommandReply_Lcom_epson_epos2_cat_Cat_IIILjava_lang_String_IILcom_epson_epos2_cat_DirectIOResult_Handler:Com.Epson.Epos2.Cat.IDirectIOCommandReplyListenerInvoker, EpsonEposSdk\n" +
			"";
		mono.android.Runtime.register ("Com.Epson.Epos2.Cat.IDirectIOCommandReplyListenerImplementor, EpsonEposSdk", DirectIOCommandReplyListenerImplementor.class, __md_methods);
	}


	public DirectIOCommandReplyListenerImplementor ()
	{
		super ();
		if (getClass () == DirectIOCommandReplyListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Epson.Epos2.Cat.IDirectIOCommandReplyListenerImplementor, EpsonEposSdk", "", this, new java.lang.Object[] {  });
	}


	public void onCatDirectIOCommandReply (com.epson.epos2.cat.Cat p0, int p1, int p2, int p3, java.lang.String p4, int p5, int p6, com.epson.epos2.cat.DirectIOResult p7)
	{
		n_onCatDirectIOCommandReply (p0, p1, p2, p3, p4, p5, p6, p7);
	}

	private native void n_onCatDirectIOCommandReply (com.epson.epos2.cat.Cat p0, int p1, int p2, int p3, java.lang.String p4, int p5, int p6, com.epson.epos2.cat.DirectIOResult p7);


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
