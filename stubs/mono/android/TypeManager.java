package mono.android;

/**
 * Stand-in for the .NET for Android runtime's TypeManager, which can't run here: Activate creates
 * a plain managed object for a Java instance and binds it, and that object records the calls that
 * Runtime hands on to it.
 */
public class TypeManager
{
	/** The managed object of a Java instance: its type, constructor and the calls it received. */
	public record ManagedObject (String typeName, String signature, java.lang.Object[] arguments, java.util.List<Call> calls)
	{
	}

	/** One call that reached a managed object, through the handler getter of a managed type. */
	public record Call (String handler, String managedType, java.lang.Object[] arguments)
	{
	}

	private static final java.util.Map<java.lang.Object, ManagedObject> bound = java.util.Collections.synchronizedMap (new java.util.IdentityHashMap<> ());

	/**
	 * Creates the managed object of typeName for instance, by the constructor that signature names
	 * ("" for the default one) with parameterList as its arguments. An instance is activated once.
	 */
	public static void Activate (String typeName, String signature, java.lang.Object instance, java.lang.Object[] parameterList)
	{
		// Unlike the .NET for Android runtime, which runs the named managed constructor, this stub
		// only records type, signature and arguments.
		ManagedObject managed = new ManagedObject (typeName, signature, parameterList, java.util.Collections.synchronizedList (new java.util.ArrayList<> ()));
		if (bound.putIfAbsent (instance, managed) != null)
			throw new IllegalStateException ("already activated: " + instance);
	}

	/** Returns the managed object bound to instance, or null if none is. */
	public static ManagedObject managedObject (java.lang.Object instance)
	{
		return bound.get (instance);
	}
}
