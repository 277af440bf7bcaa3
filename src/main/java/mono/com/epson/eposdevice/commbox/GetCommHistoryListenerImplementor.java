/*
 * Forwards comm-history results from the Java listener to managed code, using the same
 * registration, activation and reference-list pattern as the other listeners. On this side the
 * ArrayList argument is handed over as the same object it arrived as.
 */
package mono.com.epson.eposdevice.commbox;

public class GetCommHistoryListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.epson.eposdevice.commbox.GetCommHistoryListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The JNI signature (Ljava/lang/String;ILjava/util/ArrayList;I)V encodes a String, an int,
		// an ArrayList and an int, which is the exact order of the native method's parameters.
		__md_methods = 
			"n_onGetCommHistory:(Ljava/lang/String;ILjava/util/ArrayList;I)V:GetOnGetCommHistory_Ljava_lang_String_ILjava_util_ArrayList_IHandler:Com.Epson.Eposdevice.Commbox.IGetCommHistoryListenerInvoker, EpsonEposSdk\n" +
			"";
		mono.android.Runtime.register ("Com.Epson.Eposdevice.Commbox.IGetCommHistoryListenerImplementor, EpsonEposSdk", GetCommHistoryListenerImplementor.class, __md_methods);
	}


	public GetCommHistoryListenerImplementor ()
	{
		super ();
		if (getClass () == GetCommHistoryListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Epson.Eposdevice.Commbox.IGetCommHistoryListenerImplementor, EpsonEposSdk", "", this, new java.lang.Object[] {  });
	}


	public void onGetCommHistory (java.lang.String p0, int p1, java.util.ArrayList p2, int p3)
	{
		n_onGetCommHistory (p0, p1, p2, p3);
	}

	private native void n_onGetCommHistory (java.lang.String p0, int p1, java.util.ArrayList p2, int p3);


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
