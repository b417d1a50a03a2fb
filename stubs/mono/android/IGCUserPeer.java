package mono.android;

/**
 * Stand-in for the .NET for Android runtime's IGCUserPeer, which can't run here: its garbage
 * collection bridge calls these to keep the Java objects that a peer's managed object refers to.
 */
public interface IGCUserPeer
{
	/** Keeps obj reachable while this peer exists. */
	void monodroidAddReference (java.lang.Object obj);

	/** Drops every reference kept by monodroidAddReference. */
	void monodroidClearReferences ();
}
