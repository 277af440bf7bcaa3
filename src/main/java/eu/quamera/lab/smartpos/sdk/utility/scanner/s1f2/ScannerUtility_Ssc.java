/*
 * Java peer for a managed Kotlin one-argument function: invoke passes its argument to the native
 * n_invoke and returns the result. The static block registers the method table with the Mono
 * runtime, the constructor activates the managed type only for this exact class, and refList keeps
 * added objects until cleared.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2;

public class ScannerUtility_Ssc implements
		mono.android.IGCUserPeer,
		kotlin.jvm.functions.Function1
,kotlin.Function
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_invoke:(Ljava/lang/Object;)Ljava/lang/Object;:GetInvoke_Ljava_lang_Object_Handler:Kotlin.Jvm.Functions.IFunction1Invoker, Xamarin.Kotlin.StdLib\n" +
			"";
		mono.android.Runtime.register ("EU.Nets.Lab.Smartpos.Sdk.Utility.Scanner.S1f2.ScannerUtility+Ssc, NetsSmartPosSdk", ScannerUtility_Ssc.class, __md_methods);
	}


	public ScannerUtility_Ssc ()
	{
		super ();
		if (getClass () == ScannerUtility_Ssc.class) {
			mono.android.TypeManager.Activate ("EU.Nets.Lab.Smartpos.Sdk.Utility.Scanner.S1f2.ScannerUtility+Ssc, NetsSmartPosSdk", "", this, new java.lang.Object[] {  });
		}
	}

	public java.lang.Object invoke (java.lang.Object p0)
	{
		return n_invoke (p0);
	}

	private native java.lang.Object n_invoke (java.lang.Object p0);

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
