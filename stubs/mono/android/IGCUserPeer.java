// Stand-in for the .NET (Mono) for Android runtime's Java side (a host, not rebuilt): the interface
// every Java peer of a managed object implements.
package mono.android;

public interface IGCUserPeer {
	void monodroidAddReference (Object obj);
	void monodroidClearReferences ();
}
